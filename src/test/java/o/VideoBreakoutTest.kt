/*
 * Feeds a breakout signal straight to VideoCallViewModel's BreakoutListener for a webview_nav
 * document whose params give fp_type session. It does this under two event settings: with
 * session-video-call auto-join true the model gains a Heartbeat item, and with empty settings it
 * gains none. tearDown clears AppServices.event by reflection so no open event carries into the
 * next test.
 */
package o

import androidx.lifecycle.SavedStateHandle
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Calls from a web page: a breakout signal gives the page's video call its id; the page joins it by
 * itself (a heartbeat item) only where the event's settings for the page's kind turn auto-join on.
 */
@RunWith(RobolectricTestRunner::class)
class VideoBreakoutTest {

    @After
    fun tearDown() {
        AppServices::class.java.getDeclaredField("event").apply { isAccessible = true }.set(null, null)
    }

    private fun viewModel(): VideoCallViewModel {
        val doc = ObjectMapperFactory.mapper().readValue(
            """{"_id":"room","navtype":"webview_nav","url":"https://rooms.example/r1","params":{"fp_type":"session"}}""",
            NavDoc::class.java
        )
        return VideoCallViewModel(AppServices, AppServices.signalDispatcher(), args = SavedStateHandle(mapOf("nav_doc" to doc)))
    }

    @Test
    fun breakoutSignalAutoJoinsWhereTheEventSaysSo() {
        AppServices.event = PrireRoEvent(eid = "e1", pid = "p1", eventSettings = mapOf("session-video-call" to mapOf("auto-join" to true)))
        val model = viewModel()
        // Before any signal the model has no items.
        assertTrue(model.itemsState.value.isEmpty())

        // The payload carries only video_breakout_id.
        model.BreakoutListener("room", "breakout").onSignalReceived(mapOf("video_breakout_id" to "b1"))
        assertTrue(model.autoJoinState.value)
        assertEquals(listOf<SignalKey>(SignalKey.Heartbeat), model.itemsState.value)

        AppServices.event = PrireRoEvent(eid = "e1", pid = "p1", eventSettings = mapOf())
        val manual = viewModel()
        manual.BreakoutListener("room", "breakout").onSignalReceived(mapOf("video_breakout_id" to "b2"))
        // autoJoinState is true here too, without the setting; what the setting changes is whether
        // the Heartbeat item is added.
        assertTrue(manual.autoJoinState.value)
        assertTrue(manual.itemsState.value.isEmpty())
    }
}
