/*
 * Composes an item card, a two-choice group and a shortcut in one ComposeView inside a Robolectric
 * activity. It taps each one by dispatching raw touch events and checks the key and script each
 * passes to the shared onClick. Each composable takes the current composer and an int 0 as
 * trailing arguments, passed here explicitly.
 */
package o

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import com.prirero.android.models.AppScriptInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The compiled-form app-script items (an item card, a row of choices, a shortcut) hand their key and script on when tapped. */
@RunWith(RobolectricTestRunner::class)
class ScriptItemsTest {

    @Test
    fun tappingAnItemAChoiceAndAShortcutRunsTheirScripts() {
        val rsvp = AppScriptInfo("actions/rsvp", mapOf("session" to "s1"))
        val vote = AppScriptInfo("actions/vote", mapOf("option" to 2))
        val taps = mutableListOf<Pair<String, AppScriptInfo>>()
        // Every item shares this handler, which records taps in order, so the final list checks
        // both which items fired and in what order.
        val onClick: (String, AppScriptInfo) -> Unit = { id, script -> taps += id to script }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity).apply {
            setContent {
                Column {
                    ScriptInfoRenderer(ScriptItem("keynote", rsvp, "img/keynote.png", "Keynote"), onClick, currentComposer, 0)
                    val choices = listOf(ScriptChoice(rsvp, true, "Yes", null), ScriptChoice(vote, false, "Maybe", null))
                    ScriptChoiceSection.renderChoiceGroup(ScriptChoiceGroup("poll", choices), onClick, currentComposer, 0)
                    Row { BucketCounter.ScriptShortcutItem(this, ScriptShortcut("vote", vote, "ic/vote.png", "Vote"), onClick, currentComposer, 0) }
                }
            }
        }
        activity.setContentView(view)
        // Idling the main looper lets composition and layout finish before any touch is sent.
        shadowOf(Looper.getMainLooper()).idle()

        // The item card spans 16-171 px, the choices 203-254 (two halves), the shortcut 254-313.
        for ((x, y) in listOf(160f to 90f, 240f to 228f, 160f to 290f)) {
            // Each tap is a DOWN and then an UP 50 ms later at the same point, followed by idling
            // so that the click is handled before the next tap.
            val time = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The poll entry carries vote, the second choice's script, so the tap at 240, 228 reached
        // Maybe rather than Yes.
        assertEquals(listOf("keynote" to rsvp, "poll" to vote, "vote" to vote), taps)
    }
}
