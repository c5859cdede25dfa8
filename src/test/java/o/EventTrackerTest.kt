/*
 * Runs an HttpServer on a free loopback port that records each request's URI and body, and points
 * AppServices.event at it, so EventTracker's sends can be read from a queue. shouldTrack both
 * decides and starts the send: it returns false while AnalyticsSettings has no endpoint and true
 * once one is set. tearDown clears the endpoint and the open event, because both outlive a test.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

/** A usage event goes to the open event's node, at nodeUrl + analytics_endpoint?platform=android. */
@RunWith(RobolectricTestRunner::class)
class EventTrackerTest {

    private lateinit var server: HttpServer
    /**
     * Capacity 4: add throws IllegalStateException once four requests are left unread.
     */
    private val received = ArrayBlockingQueue<Pair<String, String>>(4)

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            received.add(exchange.requestURI.toString() to exchange.requestBody.readBytes().decodeToString())
            // -1 tells HttpServer that there is no response body.
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        server.start()
        AppServices.event = PrireRoEvent(eid = "e1", pid = "p1", nodeUrl = "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun tearDown() {
        server.stop(0)
        AnalyticsSettings.instance.endpoint = null
        // the open event is app-wide state: leave none behind for the next test
        AppServices::class.java.getDeclaredField("event").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun eventsGoToTheNodeAnalyticsEndpointOnlyOnceOneIsKnown() {
        val tracker = EventTracker()
        // A jitter of 0 means the send is not delayed and arrives well inside the 10 s poll.
        val event = PrireRoAnalyticsEvent("view", "doc-1", "blocks_nav", jitter = 0L)

        // Without the bootstrap's analytics_endpoint nothing is sent.
        assertFalse(tracker.shouldTrack(event))

        AnalyticsSettings.instance.endpoint = "/api/v1/eid/e1/analytics"
        assertTrue(tracker.shouldTrack(event))
        val (uri, body) = received.poll(10, TimeUnit.SECONDS)!!
        assertEquals("/api/v1/eid/e1/analytics?platform=android", uri)
        assertTrue(body, body.contains("\"document_id\":\"doc-1\""))
        assertTrue(body, body.contains("\"name\":\"view\""))
    }

    @Test
    fun anEventClosedBeforeTheSendIsDroppedWithoutACrash() {
        val crashes = ArrayBlockingQueue<Throwable>(4)
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Collects exceptions from any thread that has no handler of its own, so a crash in the
        // delayed send shows up here instead of going unseen.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            AnalyticsSettings.instance.endpoint = "/api/v1/eid/e1/analytics"
            assertTrue(EventTracker().shouldTrack(PrireRoAnalyticsEvent("view", "doc-1", "blocks_nav", jitter = 300L)))
            // the event is closed while the send waits for its jitter
            AppServices::class.java.getDeclaredField("event").apply { isAccessible = true }.set(null, null)
            // The 2 s wait outlasts the 300 ms jitter, so the send has had its chance by then;
            // nothing crashed and nothing reached the server.
            assertEquals(null, crashes.poll(2, TimeUnit.SECONDS))
            assertEquals(null, received.poll(0, TimeUnit.SECONDS))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
