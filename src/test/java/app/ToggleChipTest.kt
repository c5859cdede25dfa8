package app

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The agenda filters' chips: checked with or without the selection animation. */
@RunWith(RobolectricTestRunner::class)
class ToggleChipTest {

    @Test
    fun setCheckedDuringACheckAnimationKeepsTheNewState() {
        val chip = ToggleChip(RuntimeEnvironment.getApplication())
        chip.animateChecked(true, null)
        chip.isChecked = false
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(chip.isChecked)
    }

    @Test
    fun typefaceChangedAfterLayoutRequestsANewLayout() {
        val chip = ToggleChip(RuntimeEnvironment.getApplication())
        chip.setText("Keynotes")
        chip.measure(0, 0)
        chip.layout(0, 0, chip.measuredWidth, chip.measuredHeight)
        chip.setTypeface(android.graphics.Typeface.DEFAULT_BOLD)
        assertTrue(chip.isLayoutRequested)
    }
}
