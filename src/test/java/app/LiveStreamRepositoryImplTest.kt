/*
 * Posts a question through LiveStreamRepositoryImpl to a local HTTP server given as the event's
 * node URL. The test then checks the method, the path built from the event id and stream id, and
 * that the JSON body carries the question text and the anonymity flag.
 */
package app

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

/** A Q&A question goes to the event node's live-stream questions endpoint. */
@RunWith(RobolectricTestRunner::class)
class LiveStreamRepositoryImplTest {

    private lateinit var server: HttpServer
    /**
     * The queue holds at most two recorded requests; the handler's add throws if a third arrives.
     */
    private val received = ArrayBlockingQueue<Triple<String, String, String>>(2)

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            received.add(Triple(exchange.requestMethod, exchange.requestURI.path, exchange.requestBody.readBytes().decodeToString()))
            val answer = "{\"ok\":true}".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // Every request is answered with 201 and a JSON content type, which the repository
            // should treat as success.
            exchange.sendResponseHeaders(201, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun postQuestionSendsTextAndAnonymityToTheStream() {
        val event = PrireRoEvent(eid = "e1", pid = "p1", nodeUrl = "http://127.0.0.1:${server.address.port}")

        val result = runBlocking { LiveStreamRepositoryImpl().postQuestion(event, "L7", "Why?", true) }

        // On failure, the assertion message shows the error's exception.
        assertTrue((result as? NetworkResult.Error)?.exception.toString(), result is NetworkResult.Success<*>)
        // poll waits up to 10 s for the server thread to record the request, and the !! fails the
        // test if none arrived.
        val (method, path, body) = received.poll(10, TimeUnit.SECONDS)!!
        assertEquals("POST", method)
        assertEquals("/api/v1/eid/e1/live-stream/L7/questions", path)
        assertTrue(body, body.contains("\"question\":\"Why?\"") && body.contains("\"anonymous\":true"))
    }
}
