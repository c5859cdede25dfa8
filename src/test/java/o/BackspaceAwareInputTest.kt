/*
 * Checks that BackspaceAwareInput's attribute-set constructor passes layout attributes on to the
 * base view: a hint given as android:hint comes back from view.hint.
 */
package o

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BackspaceAwareInputTest {

    @Test
    fun layoutAttributesReachTheView() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.hint, "Your name")
            .build()
        val view = BackspaceAwareInput(RuntimeEnvironment.getApplication(), attrs)
        assertEquals("Your name", view.hint?.toString())
    }
}
