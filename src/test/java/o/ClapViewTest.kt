package o

import android.os.Bundle
import android.os.Looper
import app.EventRepository
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.ui.virtualsessions.VirtualSessionActivity
import com.prirero.standin.HostStart
import com.prirero.standin.LiveStreamPaths
import com.prirero.standin.StandInBackend
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Claps on a live stream reach the node's reactions log; the twentieth in a minute disables the button. */
@RunWith(RobolectricTestRunner::class)
class ClapViewTest {

    private val backend = StandInBackend()

    @After
    fun tearDown() {
        backend.close()
        // the open event is app-wide state: leave none behind for the next test
        AppServices::class.java.getDeclaredField("event").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun clapsAreLoggedAndTheTwentiethDisablesTheButton() {
        val app = RuntimeEnvironment.getApplication()
        HostStart.run(app)
        AppComponents.initialize(app)
        backend.addEvent(StandInBackend.Event("e1", "p1", "code1", emptyMap()))
        val stream = backend.paths(LiveStreamPaths::class.java).addStream("e1", "L7", mapOf("clapping" to true))
        val event = PrireRoEvent(eid = "e1", pid = "p1", nodeUrl = backend.url())
        AppServices.event = event
        EventRepository.instance.event = event
        // The clap button lives on the virtual session screen, under its theme.
        val screen = Robolectric.buildActivity(VirtualSessionActivity::class.java).create(Bundle()).get()
        val view = ClapView(screen)
        view.liveStreamId = "L7"
        view.startListening()

        repeat(20) { view.getChildAt(0).performClick() }
        assertFalse(view.getChildAt(0).isEnabled)
        view.stopListening()

        val end = System.currentTimeMillis() + 8000
        while (stream.claps != 20) {
            assertTrue("claps: ${stream.claps}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
