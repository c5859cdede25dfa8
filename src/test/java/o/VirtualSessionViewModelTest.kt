/*
 * Runs VirtualSessionViewModel for live stream L7 of event e1 against a StandInBackend whose
 * LiveStreamPaths play the producer: it starts and closes polls, highlights questions, updates the
 * stream and drops sockets. setUp opens the event in AppServices and prepares
 * LivePlayerRepository. viewModel() registers the stream, opens the signal socket and builds the
 * model. It then waits until the socket subscribes to L7/poll/closed, so signals sent later are
 * not missed. The model works asynchronously, so asserts poll with await. tearDown clears the
 * store, disconnects the signal client, closes the node and clears the open event.
 */
package o

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.robolectric.RuntimeEnvironment
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.standin.LiveStreamPaths
import com.prirero.standin.StandInBackend
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okhttp3.WebSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The virtual session screen's view model against the stand-in node's live-stream paths and its
 * signal socket (opened here as core.SignalClient.connect would open it: the socket URL builder is hidden).
 */
@RunWith(RobolectricTestRunner::class)
class VirtualSessionViewModelTest {

    private lateinit var backend: StandInBackend
    private lateinit var live: LiveStreamPaths
    /**
     * store.clear() in tearDown clears every view model created through this store.
     */
    private val store = ViewModelStore()
    /**
     * JUnit makes a new instance per test, so each test gets its own client; openSocket stores
     * each new socket on it as webSocket.
     */
    private val signals = SignalClientProvider.provide()

    @Before
    fun setUp() {
        backend = StandInBackend()
        backend.addEvent(StandInBackend.Event("e1", "p1", "code1", emptyMap()))
        live = backend.paths(LiveStreamPaths::class.java)
        AppServices.event = PrireRoEvent(eid = "e1", pid = "p1", authKey = "k1", nodeUrl = backend.url())
        LivePlayerRepository.setup(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        store.clear()
        signals.disconnect("done")
        backend.close()
        // the open event is app-wide state: leave none behind for the next test
        AppServices::class.java.getDeclaredField("event").apply { isAccessible = true }.set(null, null)
    }

    /**
     * The listener is the client's own SocketListener, so messages on this socket reach the signal
     * client.
     */
    private fun openSocket(): WebSocket = AppServices.httpClient().newWebSocket(
        Request.Builder().url(live.signals().url()).addHeader("x-auth-token", "k1").build(), signals.SocketListener()
    ).also { signals.webSocket = it }

    private fun viewModel(settings: Map<String, Any> = emptyMap()): VirtualSessionViewModel {
        live.addStream("e1", "L7", settings)
        openSocket()
        // singleOrNull makes the wait need exactly one connection; a second open socket would keep
        // it false until it times out.
        return ViewModelProvider(store, VirtualSessionViewModel.Factory("L7"))["L7", VirtualSessionViewModel::class.java]
            .also { await { live.signals().connections().singleOrNull()?.signalTypes?.contains("L7/poll/closed") == true } }
    }

    private fun await(timeoutMs: Long = 8000, condition: () -> Boolean) {
        // Fails the test once timeoutMs, 8 seconds by default, passes with the condition still
        // false; each round also sleeps 20 ms of real time for background threads.
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // The view model's waits run on the main looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun askedQuestionIsListed() {
        val viewModel = viewModel()
        // the list the screen opens with comes first: a question asked before it arrives would be replaced by it
        await { viewModel.questions.value != null }

        // Sent only after the opening list has arrived, as the comment above explains.
        viewModel.sendQuestion("Why?", false)

        await { viewModel.questions.value.orEmpty().any { it.question == "Why?" && it.pid == "p1" } }
    }

    @Test
    fun thirdQuestionInAMinuteIsHeldBack() {
        val viewModel = viewModel()

        // Each postQuestion is awaited in turn, so the three posts land in order well within one
        // minute.
        listOf("q1", "q2", "q3").forEach { runBlocking { viewModel.postQuestion(it, true) } }

        // Only the first two reach the node; the third is held back and reported on qnaErrorEvent.
        assertEquals(listOf("q1", "q2"), live.stream("e1", "L7").questions.map { it["question"] })
        assertEquals("qna.input.qna_limit", viewModel.qnaErrorEvent.value)
    }

    @Test
    fun pollVoteIsCountedAndAClosedPollLeavesTheScreen() {
        val viewModel = viewModel()
        // startPoll returns the execution as a map, and its id is what the model's poll must show.
        val execution = live.startPoll("e1", "L7", "Best talk?", listOf("Keynote", "Panel"))
        await { viewModel.poll.value?.pollExecution?.id == execution["id"] }

        runBlocking { viewModel.submitVote("a2") }
        // Results map each answer id to its vote count, so one vote for a2 gives a2 to 1.
        await { viewModel.poll.value?.pollExecution?.results == mapOf("a2" to 1) }

        live.closePoll("e1", "L7")
        // currentPollExecutionId empties once the close signal is handled; the looper is idled
        // after that so the poll state is cleared before it is read.
        await { viewModel.currentPollExecutionId.isEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(viewModel.poll.value)
        // A vote after the close reaches no poll and changes nothing.
        runBlocking { viewModel.submitVote("a1") }
        assertNull(viewModel.poll.value)
    }

    @Test
    fun highlightSignalReachesTheQuestionsListener() {
        val viewModel = viewModel(mapOf("provider" to "streamless"))
        // the listener tracks a highlight only once it knows the session is streamless
        await { viewModel.session.value != null }
        // Posted after the session arrives; single() below checks that the node holds just this
        // one question.
        runBlocking { viewModel.postQuestion("Who?", false) }
        val asked = live.stream("e1", "L7").questions.single()

        // The highlight uses the id the node gave the question.
        live.highlight("e1", "L7", asked["id"] as String)

        await { viewModel.highlightedQuestion.value?.id == asked["id"] }
    }

    @Test
    fun streamUpdateSignalRefetchesTheSession() {
        val viewModel = viewModel()
        await { viewModel.session.value?.isLive == true }

        // The stream was live; this update finishes it and turns moderation on, and the model must
        // fetch the session again to see either change.
        live.updateStream("e1", "L7", mapOf("state" to "FINISHED", "qnaModerationEnabled" to true))

        await { viewModel.session.value?.isFinished == true }
        assertTrue(viewModel.qnaModerationEnabled)
    }

    @Test
    fun droppedSocketReconnectsAndRefetches() {
        val viewModel = viewModel()
        // The socket in use before the drop is kept to tell when the drop has reached the client.
        val dropped = signals.webSocket!!
        live.signals().dropAll()
        // OkHttp's send returns false once the socket is closing or closed.
        await { !dropped.send("{}") }
        Thread.sleep(100)
        // Missed while the socket was down: the producer starts a poll.
        val execution = live.startPoll("e1", "L7", "Missed?", listOf("Yes", "No"))

        signals.shouldReconnect = true
        openSocket()

        // This poll's start signal went out while no socket was open, so it can reach the model
        // only through a fetch made after the new socket connects.
        await { viewModel.poll.value?.pollExecution?.id == execution["id"] }
    }

    @Test
    fun aPollStartedWhileAnotherRunsIsFollowedForItsResults() {
        val viewModel = viewModel()
        val first = live.startPoll("e1", "L7", "Best talk?", listOf("Keynote", "Panel"))
        await { viewModel.poll.value?.pollExecution?.id == first["id"] }

        // A second poll starts while the first is still running.
        val second = live.startPoll("e1", "L7", "Best room?", listOf("A", "B"))

        // Following the second poll shows up as a subscription to its results signal type,
        // L7/poll/results/ followed by its id.
        await { live.signals().connections().single().signalTypes.contains("L7/poll/results/${second["id"]}") }
    }
}
