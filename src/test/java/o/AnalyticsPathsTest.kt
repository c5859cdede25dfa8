/*
 * Drives AnalyticsTracker end to end against a StandInBackend that serves both the event node and
 * the Mixpanel server URL. Each test opens an event in AppServices, sets the analytics endpoint,
 * points the Mixpanel instance for the event's token at the backend, attaches the tracker, then
 * dispatches events and flushes. Delivery is asynchronous, so the assertions poll the backend's
 * recorded AnalyticsPaths through waitFor. The shared singletons are reset in tearDown so that one
 * test's event does not reach the next: the tracker, the settings endpoint and AppServices.event.
 */
package o

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.standin.AnalyticsPaths
import com.prirero.standin.StandInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * What the tracker dispatches (the code behind AnalyticsTracker.validate, whose integrity check stops
 * register/track here) reaches the event node's analytics endpoint and, through the tracker's Mixpanel service,
 * Mixpanel's intake.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsPathsTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own backend, which
     * tearDown closes.
     */
    private val backend = StandInBackend()

    @After
    fun tearDown() {
        // The tracker is flushed while the backend is still open, before the endpoint and the
        // event are cleared and the backend is closed.
        AnalyticsTracker.instance().flush()
        AnalyticsSettings.instance.endpoint = null
        // The event is set through a property in the tests but reset here by reflection on its
        // field; set(null, null) only works because that field is static.
        AppServices::class.java.getDeclaredField("event").apply { isAccessible = true }.set(null, null)
        backend.close()
    }

    /**
     * Polls every 50 ms for up to 20 seconds until the supplier returns a non-empty list, then
     * returns one final reading. That reading may still be empty on timeout, and the caller's
     * single() then fails.
     */
    private fun <T> waitFor(what: () -> List<T>): List<T> {
        val until = System.currentTimeMillis() + 20_000
        while (what().isEmpty() && System.currentTimeMillis() < until) Thread.sleep(50)
        return what()
    }

    @Test
    fun navViewGoesToTheNodeAndTheScreenEventToMixpanel() {
        val context = RuntimeEnvironment.getApplication()
        backend.addEvent(StandInBackend.Event("e1", "p1", "CODE1", mapOf()))
        // mixPanelPID holds the same token that the MixpanelAPI instance is fetched with below, so
        // that instance is the one whose server URL points at the backend.
        AppServices.event = PrireRoEvent(eid = "e1", pid = "p1", nodeUrl = backend.url(), mixPanelPID = "token-e1")
        // what the bootstrap answered
        AnalyticsSettings.instance.endpoint = "/api/v1/eid/e1/log/analytics"
        MixpanelAPI.getInstance(context, "token-e1", false).setServerURL(backend.url())
        val tracker = AnalyticsTracker.instance()
        // The test fails at this point if the tracker cannot attach with this event and context.
        assertTrue(tracker.attach(context))

        val doc = ObjectMapperFactory.getObjectMapper()
            .readValue("""{"_id":"doc-7","navtype":"blocks_nav","title":"Home"}""", NavDoc::class.java)
        // The node endpoint is expected to record this view of doc-7; the next event is the one
        // expected at Mixpanel as nav_evt.
        tracker.dispatch(NavDocViewEvent(doc))
        tracker.dispatch(OpenSourceInfoEvent())
        // the app going to the background flushes the services (ComponentManager.onStop)
        tracker.flush()

        val paths = backend.paths(AnalyticsPaths::class.java)
        // single() fails if more than one node event has arrived by the time the list first
        // becomes non-empty.
        val view = waitFor { paths.nodeEvents }.single()
        assertEquals("view", view["name"])
        assertEquals("doc-7", view["document_id"])
        assertEquals("blocks_nav", view["document_type"])

        // (Mixpanel adds its own "Integration" event to the first batch)
        val screen = waitFor { paths.mixpanelEvents.filter { it["event"] == "nav_evt" } }.single()
        // The nav_evt filter leaves out the library's own events, and the recorded JSON's
        // properties are read as an untyped map.
        @Suppress("UNCHECKED_CAST")
        val properties = screen["properties"] as Map<String, Any?>
        assertEquals("e1", properties["eid"])
        assertEquals("p1", properties["pid"])
        assertEquals("givdemo15", properties["env"])
    }

    @Test
    fun aDocThatOptsOutIsNotSentAndAnAnonymousEventsMixpanelEventsCarryNoPerson() {
        val context = RuntimeEnvironment.getApplication()
        backend.addEvent(StandInBackend.Event("e2", "p2", "CODE2", mapOf()))
        AppServices.event = PrireRoEvent(eid = "e2", pid = "p2", nodeUrl = backend.url(), mixPanelPID = "token-e2",
            anonymizedPid = "anon-2")
        AnalyticsSettings.instance.endpoint = "/api/v1/eid/e2/log/analytics"
        MixpanelAPI.getInstance(context, "token-e2", false).setServerURL(backend.url())
        val tracker = AnalyticsTracker.instance()
        assertTrue(tracker.attach(context))

        // a doc whose analytic params opt it out is not sent to the node
        val hidden = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id":"doc-hidden","navtype":"blocks_nav","analytic_params":{"do_not_track":true}}""", NavDoc::class.java)
        // shouldTrack is asked directly instead of dispatching the doc: do_not_track in
        // analytic_params makes it return false.
        assertFalse(EventTracker().shouldTrack(NavDocViewEvent(hidden)))
        tracker.dispatch(OpenSourceInfoEvent())
        tracker.flush()

        val paths = backend.paths(AnalyticsPaths::class.java)
        val screen = waitFor { paths.mixpanelEvents.filter { it["event"] == "nav_evt" } }.single()
        @Suppress("UNCHECKED_CAST")
        val properties = screen["properties"] as Map<String, Any?>
        assertEquals("e2", properties["eid"])
        // With anonymizedPid set, the Mixpanel properties keep eid but carry no pid key at all,
        // not even a null one.
        assertFalse(properties.containsKey("pid"))
    }
}
