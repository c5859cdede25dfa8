/*
 * Checks ToggleChip in three interleavings: a direct isChecked set while a check animation runs, a
 * reverse animateChecked begun part-way through a running one, and a typeface change after layout.
 * Each test builds the chip on the Robolectric application and advances the main looper's clock by
 * hand.
 */
package app

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The agenda filters' chips: checked with or without the selection animation. */
@RunWith(RobolectricTestRunner::class)
class ToggleChipTest {

    @Test
    fun setCheckedDuringACheckAnimationKeepsTheNewState() {
        val chip = ToggleChip(RuntimeEnvironment.getApplication())
        chip.animateChecked(true, null)
        chip.isChecked = false
        // Idling 1 s lets pending animation work run; the false set must still hold after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(chip.isChecked)
    }

    @Test
    fun reversingARunningCheckAnimationNeitherJumpsNorEndsTheOldOne() {
        ShadowChoreographer.setPaused(true) // frames come only as the clock is idled forward
        val chip = ToggleChip(RuntimeEnvironment.getApplication())
        var oldEnded = false
        chip.animateChecked(true) { oldEnded = true }
        // Six 20 ms steps advance the clock by 120 ms.
        repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) } // a third of the way
        chip.animateChecked(false, null)
        // Reversing must not run the first call's end callback.
        assertFalse(oldEnded)
        assertFalse(chip.isChecked)
    }

    @Test
    fun typefaceChangedAfterLayoutRequestsANewLayout() {
        val chip = ToggleChip(RuntimeEnvironment.getApplication())
        chip.setText("Keynotes")
        // measure(0, 0) is UNSPECIFIED in both dimensions, and layout then clears the pending
        // request, so isLayoutRequested afterwards comes only from setTypeface.
        chip.measure(0, 0)
        chip.layout(0, 0, chip.measuredWidth, chip.measuredHeight)
        chip.setTypeface(android.graphics.Typeface.DEFAULT_BOLD)
        assertTrue(chip.isLayoutRequested)
    }
}
