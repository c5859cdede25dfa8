/*
 * Starts the app's host and components, registers event e1 and live stream L7 on the
 * StandInBackend, and opens the signal WebSocket with the event's auth key. It then drives an
 * InteractionViewModel held in its own ViewModelStore. Each step waits with await, because results
 * arrive on other threads and through the main looper. tearDown disconnects signals, closes the
 * backend and clears the open event.
 */
package o

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.EventRepository
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.standin.HostStart
import com.prirero.standin.LiveStreamPaths
import com.prirero.standin.StandInBackend
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The virtual session screen's audience view model counts the user as a viewer while it lives,
 * the stream's reaction signal brings it the node's clap total, and clearing it stops watching.
 */
@RunWith(RobolectricTestRunner::class)
class InteractionViewModelTest {

    private val backend = StandInBackend()
    private val signals = SignalClientProvider.provide()

    @After
    fun tearDown() {
        signals.disconnect("done")
        backend.close()
        // the open event is app-wide state: leave none behind for the next test
        AppServices::class.java.getDeclaredField("event").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Fails after 8 s; each turn advances the main looper's clock by 50 ms and runs what is due,
     * then sleeps 20 ms of real time so other threads can progress.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun viewerIsCountedWhileOpenAndGetsTheReactionTotal() {
        val app = RuntimeEnvironment.getApplication()
        HostStart.run(app)
        AppComponents.initialize(app)
        backend.addEvent(StandInBackend.Event("e1", "p1", "code1", emptyMap()))
        val live = backend.paths(LiveStreamPaths::class.java)
        val stream = live.addStream("e1", "L7", emptyMap())
        val event = PrireRoEvent(eid = "e1", pid = "p1", authKey = "k1", nodeUrl = backend.url())
        AppServices.event = event
        EventRepository.instance.event = event
        // The x-auth-token header matches the event's authKey, k1.
        signals.webSocket = AppServices.httpClient().newWebSocket(
            Request.Builder().url(live.signals().url()).addHeader("x-auth-token", "k1").build(), signals.SocketListener()
        )
        val store = ViewModelStore()
        val owner = object : ViewModelStoreOwner { override val viewModelStore = store }

        val viewModel = InteractionViewModel.of(owner, "L7")
        await { viewModel.viewersLiveData.value.orEmpty().any { it.pid == "p1" } }
        assertTrue(stream.viewers.containsKey("p1"))

        // Waits until the single connection subscribes to L7's reactions, so the publish below has
        // a subscriber.
        await { live.signals().connections().singleOrNull()?.signalTypes?.contains("liveStream/L7/reactions") == true }
        stream.claps = 12
        // The payload is null, so the 12 can reach the view model only from the stream's state on
        // the backend.
        live.signals().publish(mapOf("type" to "liveStream/L7/reactions"), null)
        await { viewModel.reactions.value?.claps == 12 }

        // clear runs the view model's onCleared, after which the backend lists no viewers.
        store.clear()
        await { stream.viewers.isEmpty() }
    }
}
