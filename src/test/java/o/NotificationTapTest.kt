package o

import com.prirero.android.domain.data.model.PrireRoEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app script of a tapped notification runs against the notification's event: at once when that event
 * is open, else only once the switch to it has opened it (not against the event that was open).
 */
@RunWith(RobolectricTestRunner::class)
class NotificationTapTest {

    @After
    fun tearDown() {
        AppServices::class.java.getDeclaredField("event").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun scriptWaitsForTheNotificationsEvent() {
        AppServices.event = PrireRoEvent(eid = "e1", pid = "p1")
        val ranWith = mutableListOf<String?>()
        val middleware = StartServices.eventMiddleware()

        middleware.handleNotificationMessage(PrireRoEvent(eid = "e2", pid = "p2")) { ranWith.add(it.eid) }
        assertTrue(ranWith.isEmpty())

        // the sync to e2 opens it (o.EventBootstrapper.onEventReady tells who waited for it)
        val opened = PrireRoEvent(eid = "e2", pid = "p2", nodeUrl = "http://127.0.0.1:1")
        AppServices.event = opened
        NotificationHandler.activeEvents().onEventActive(opened)
        assertEquals(listOf<String?>("e2"), ranWith)

        middleware.handleNotificationMessage(PrireRoEvent(eid = "e2", pid = "p2")) { ranWith.add(it.eid) }
        assertEquals(listOf<String?>("e2", "e2"), ranWith)
    }
}
