/*
 * Runs ChatViewModel against a local HttpServer on a port picked by the system, whose address
 * becomes the open event's nodeUrl. The first test records the path and body of each request and
 * checks the message fields for two sends made back to back. The script dispatcher is held during
 * those sends so that both are pending together. The second test answers 500 and expects
 * errorEvent to fire once and sentMessageEvent never. tearDown stops the server and clears
 * AppServices.event by reflection.
 */
package o

import android.os.Looper
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.asCoroutineDispatcher

/** A reply in a conversation goes out through the nav's send_button script as a version-4 message; a failed send is reported (errorEvent), not taken as sent. */
@RunWith(RobolectricTestRunner::class)
class ChatViewModelTest {

    /**
     * Port 0 lets the system choose a free port, which is read back from server.address when
     * nodeUrl is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun tearDown() {
        server.stop(0)
        AppServices::class.java.getDeclaredField("event").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun sendMessagePostsToTheSendButtonScript() {
        // Capacity two fits the two sends; add throws on the handler thread if a third request
        // arrives.
        val received = ArrayBlockingQueue<Pair<String, String>>(2)
        server.createContext("/") { exchange ->
            received.add(exchange.requestURI.path to exchange.requestBody.readBytes().decodeToString())
            val answer = """{"response":{"ok":true}}""".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        AppServices.event = PrireRoEvent(eid = "e1", pid = "p1", nodeUrl = "http://127.0.0.1:${server.address.port}")
        val navDoc = ObjectMapperFactory.mapper().readValue(
            """{"_id":"chat1","navtype":"conversation_nav","actions":{"send_button":{"path":"chats/send","params":{}}}}""",
            NavDoc::class.java
        ) as MessageNavDoc

        // A second message sent at once: the program's script runner runs on a thread of the test's, held until both
        // sends have set the send button's params, so each must go out with its own text.
        val executor = AppServices.appScriptsExecutor()
        // dispatcher is a private field of AppScriptsExecutor; reflection swaps in the test's own
        // single-thread executor here.
        val dispatcherField = AppScriptsExecutor::class.java.getDeclaredField("dispatcher").apply { isAccessible = true }
        val dispatcher = dispatcherField.get(executor)
        val held = CountDownLatch(1)
        val thread = Executors.newSingleThreadExecutor()
        // The executor's only thread is taken first by a task blocked on held, so any script work
        // dispatched to it waits in the queue until countDown.
        thread.execute { held.await() }
        dispatcherField.set(executor, thread.asCoroutineDispatcher())
        val viewModel = ChatViewModel(navDoc, "conv-3")
        viewModel.sendMessage("Hello there", mapOf("p2" to "Bob"))
        viewModel.sendMessage("And hello again", mapOf("p2" to "Bob"))
        // Idling runs both sends' main-thread work while the script thread is still blocked.
        shadowOf(Looper.getMainLooper()).idle()
        // The original dispatcher is restored before the latch opens; the work already queued
        // stays on the held thread.
        dispatcherField.set(executor, dispatcher)
        held.countDown()
        // shutdown lets the queued tasks finish and only refuses new ones.
        thread.shutdown()

        // poll waits up to 10 seconds, and !! fails the test if no request came. The path is
        // /api/v1/eid/ plus the eid, then /scripts/ plus the send_button's path.
        val (path, body) = received.poll(10, TimeUnit.SECONDS)!!
        assertEquals("/api/v1/eid/e1/scripts/chats/send", path)
        val sent = ObjectMapperFactory.mapper().readValue(body, Map::class.java)
        val message = sent["message"] as Map<*, *>
        assertEquals("Hello there", message["body"])
        assertEquals("conv-3", message["conversation_id"])
        assertEquals("root", message["previous_message_id"])
        assertEquals(true, sent["brand_new"])
        assertEquals(4, sent["version"])
        // Requests are taken in arrival order. The second body must carry its own text, not the
        // first send's.
        val second = ObjectMapperFactory.mapper().readValue(received.poll(10, TimeUnit.SECONDS)!!.second, Map::class.java)
        assertEquals("And hello again", (second["message"] as Map<*, *>)["body"])
    }

    @Test
    fun failedSendReportsTheError() {
        server.createContext("/") { exchange ->
            exchange.requestBody.readBytes()
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(500, -1)
            exchange.close()
        }
        server.start()
        AppServices.event = PrireRoEvent(eid = "e1", pid = "p1", nodeUrl = "http://127.0.0.1:${server.address.port}")
        // This doc has no _id or navtype and is read directly as MessageNavDoc.
        val navDoc = ObjectMapperFactory.mapper().readValue(
            """{"actions":{"send_button":{"path":"chats/send","params":{}}}}""", MessageNavDoc::class.java)
        val viewModel = ChatViewModel(navDoc, "conv-3")
        val errors = mutableListOf<Throwable>()
        val sent = mutableListOf<Map<String, Any>>()
        // observeForever needs no lifecycle owner, so both observers stay attached for the rest of
        // the test.
        viewModel.errorEvent.observeForever { errors.add(it) }
        viewModel.sentMessageEvent.observeForever { sent.add(it) }

        viewModel.sendMessage("Hello there", mapOf("p2" to "Bob"))
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds, idling the looper every 20 ms, until an error has been
        // observed.
        while (errors.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(1, errors.size)
        // The failed send never reaches sentMessageEvent.
        assertEquals(0, sent.size)
    }
}
