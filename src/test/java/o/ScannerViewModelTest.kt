/*
 * Checks how ScannerViewModel sends scanned codes to a JDK HttpServer that acts as the event node.
 * The view model takes its nav doc from a SavedStateHandle and reads the scan action's path and
 * params. It posts them, with the code under data, to the scripts endpoint beneath the event's
 * nodeUrl. The second test scripts the server's status codes to show that a failed scan may be
 * retried, while a code already handled is not sent again.
 */
package o

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.prirero.android.domain.data.model.PrireRoEvent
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
import java.util.concurrent.TimeUnit

/**
 * A scanned code goes to the scanner nav's scan script with data = the raw code, next to the script's params;
 * a code whose scan failed can be scanned again, one that was handled is not sent twice.
 */
@RunWith(RobolectricTestRunner::class)
class ScannerViewModelTest {

    /**
     * Created once per test instance; each test registers its own handler and starts the server,
     * and tearDown stops it.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun tearDown() {
        server.stop(0)
        AppServices::class.java.getDeclaredField("event").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun scanPostsTheCodeToTheScanScript() {
        val received = ArrayBlockingQueue<Pair<String, String>>(2)
        server.createContext("/") { exchange ->
            received.add(exchange.requestURI.path to exchange.requestBody.readBytes().decodeToString())
            // A 204 status with length -1 sends no body.
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        server.start()
        AppServices.event = PrireRoEvent(eid = "e1", pid = "p1", nodeUrl = "http://127.0.0.1:${server.address.port}")
        val navDoc = ObjectMapperFactory.mapper().readValue(
            """{"_id":"scan1","navtype":"scanner_nav",
               "actions":{"scan":{"path":"leads/scan","params":{"booth":"b7"}}}}""", NavDoc::class.java
        )
        val viewModel = ScannerViewModel(params = SavedStateHandle(mapOf("nav_doc" to navDoc)))

        viewModel.handle(ScanEvent("PAX-42"))

        // poll waits up to 10 seconds for the request; on a timeout it yields null and the
        // double-bang fails the test.
        val (path, body) = received.poll(10, TimeUnit.SECONDS)!!
        assertEquals("/api/v1/eid/e1/scripts/leads/scan", path)
        val sent = ObjectMapperFactory.mapper().readValue(body, Map::class.java)
        assertEquals("PAX-42", sent["data"])
        assertEquals("b7", sent["booth"])
    }

    @Test
    fun failedScanCanBeRepeatedAndAHandledCodeIsNot() {
        // The first reply is 500 and the second 204; once the queue is empty, every reply defaults
        // to 204.
        val answers = ArrayBlockingQueue<Int>(4).apply { add(500); add(204) }
        val received = ArrayBlockingQueue<String>(4)
        server.createContext("/") { exchange ->
            received.add(exchange.requestBody.readBytes().decodeToString())
            exchange.sendResponseHeaders(answers.poll() ?: 204, -1)
            exchange.close()
        }
        server.start()
        AppServices.event = PrireRoEvent(eid = "e1", pid = "p1", nodeUrl = "http://127.0.0.1:${server.address.port}")
        val navDoc = ObjectMapperFactory.mapper().readValue(
            """{"_id":"scan1","navtype":"scanner_nav","actions":{"scan":{"path":"leads/scan"}}}""", NavDoc::class.java)
        val viewModel = ScannerViewModel(params = SavedStateHandle(mapOf("nav_doc" to navDoc)))
        // Pumps the main looper until the view model is no longer busy or 10 seconds pass, so each
        // scan starts only after the previous one has settled.
        fun scanAndSettle(code: String) {
            viewModel.handle(ScanEvent(code))
            val deadline = System.currentTimeMillis() + 10_000
            do {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            } while (viewModel.state.value.busy && System.currentTimeMillis() < deadline)
        }

        // The first try gets 500 and fails, the retry gets 204 and is handled, and the third is
        // never sent, so two bodies arrive.
        scanAndSettle("PAX-42")
        scanAndSettle("PAX-42")
        scanAndSettle("PAX-42")

        assertEquals(2, received.size)
    }
}
