/*
 * Composes one AppScriptEntryRow inside a ComposeView in a Robolectric activity, taps it with a
 * raw down and up touch pair, and checks that the row's callback got the entry's key with its
 * AppScriptInfo once.
 */
package app

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import com.prirero.android.models.AppScriptInfo
import o.AppScriptEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An app-script entry row (compiled form) hands its key and script to the caller when tapped. */
@RunWith(RobolectricTestRunner::class)
class AppScriptEntryViewTest {

    @Test
    fun tappingTheRowRunsItsScript() {
        val script = AppScriptInfo("actions/rsvp", mapOf("session" to "s1"))
        val entry = AppScriptEntry("rsvp", "RSVP", "Keynote", script)
        // Each callback call appends one (key, script) pair, so the final assertion also catches a
        // repeated or missing call.
        val taps = mutableListOf<Pair<String, AppScriptInfo>>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity).apply {
            setContent {
                AppScriptEntryView.AppScriptEntryRow(entry, { id, info -> taps += id to info }, currentComposer, 0, 0)
            }
        }
        activity.setContentView(view)
        // Idling the main looper lets the attached view compose and lay out before any touch is
        // sent.
        shadowOf(Looper.getMainLooper()).idle()

        val time = SystemClock.uptimeMillis()
        // Down and up land on the same point, (40, 20) px, 50 ms apart, near the row's top-left
        // corner, so the row must cover that point for the tap to reach it.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 40f, 20f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 40f, 20f, 0))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("rsvp" to script), taps)
    }
}
