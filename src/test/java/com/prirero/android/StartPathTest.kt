package com.prirero.android

import com.prirero.givdemo15.R
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The start path: the launcher creates PrireRoActivity, whose onCreate begins with the integrity checks. Their
 * hidden strings need the decoding keys, which are not in the source, so the first check stops the start before
 * the theme, super.onCreate and the content view: onCreate fails in the block decoder (no keys), the screen is
 * never built and no navigation runs.
 */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {

    @Test
    fun integrityCheckStopsTheStartBeforeTheScreenIsBuilt() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java)
        try {
            controller.create()
            fail("onCreate passed the integrity checks although the decoding keys are missing")
        } catch (e: NullPointerException) {
            // the first check's timer-class name: decodeInts -> stringFromCipher reads the absent keys
            assertTrue(e.stackTrace.any { it.className.startsWith(PrireRoActivity::class.java.name) && it.methodName == "stringFromCipher" })
            assertTrue(e.stackTrace.any { it.className == PrireRoActivity::class.java.name && it.methodName == "onCreate" })
        }
        val activity = controller.get()
        // stopped before setContentView(R.layout.activity_prirero): no nav host, so no start routing either
        assertNull(activity.window.decorView.findViewById<android.view.View>(R.id.nav_host_fragment))
    }
}
