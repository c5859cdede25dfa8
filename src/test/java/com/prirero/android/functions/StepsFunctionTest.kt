package com.prirero.android.functions

import android.os.Looper
import androidx.fragment.app.Fragment
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.utils.ObjectMapperFactory
import com.sun.net.httpserver.HttpServer
import o.AppServices
import o.PrireRoUri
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
 * A list of step ranges is answered through the first entry's callback script; with no Google sign-in no
 * range can be read, and the script still gets the (empty) batch.
 */
@RunWith(RobolectricTestRunner::class)
class StepsFunctionTest {

    /**
     * Created with the instance, but started only inside the test once its handler is set.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun tearDown() {
        server.stop(0)
        AppServices::class.java.getDeclaredField("event").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun stepRangesAreReportedToTheCallbackScript() {
        val received = ArrayBlockingQueue<Pair<String, String>>(2)
        server.createContext("/") { exchange ->
            received.add(exchange.requestURI.path to exchange.requestBody.readBytes().decodeToString())
            // Answers 204 with no body.
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        server.start()
        AppServices.event = PrireRoEvent(eid = "e1", pid = "p1", nodeUrl = "http://127.0.0.1:${server.address.port}")

        // from and to are the range bounds, and callback names the script that the result is
        // posted to.
        PrireRoUri.parse("prirero://steps?{\"list\":[{\"from\":1000,\"to\":2000,\"callback\":\"fit/steps\"}]}")
            .toFunction().execute(Fragment())
        var request: Pair<String, String>? = null
        val deadline = System.currentTimeMillis() + 10_000
        // Each turn idles the main looper, then waits 50 ms on the queue, for up to ten seconds.
        while (request == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            request = received.poll(50, TimeUnit.MILLISECONDS)
        }

        val (path, body) = request!!
        assertEquals("/api/v1/eid/e1/scripts/fit/steps", path)
        // The body is parsed as JSON and only results is checked; it must be present and empty.
        assertEquals(emptyList<Any>(), ObjectMapperFactory.mapper().readValue(body, Map::class.java)["results"])
    }
}
