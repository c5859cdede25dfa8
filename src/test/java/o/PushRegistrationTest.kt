package o

import android.os.Looper
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.standin.HostStart
import com.prirero.standin.StandInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An event that opens with no push token registers the device; the registration URL comes from a hidden URL
 * builder, so the request fails here and the event is kept for a retry (o.PushRegistration.reregisterAll).
 */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {

    private val app = RuntimeEnvironment.getApplication()
    private val backend = StandInBackend()

    @Before
    fun start() {
        HostStart.run(app)
        AppComponents.initialize(app)
    }

    @After
    fun tearDown() {
        backend.close()
        AppServices::class.java.getDeclaredField("event").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun openedEventWithoutTokenIsRegisteredOrKeptForRetry() {
        backend.addEvent(StandInBackend.Event("e5", "p5", "CODE5", mapOf()))
        val event = PrireRoEvent(eid = "e5", pid = "p5", appEIDPID = "e5-p5", nodeUrl = backend.url())

        EventBootstrapper.onEventReady(event)

        val retries = PushTokenStore().retryPrefs
        val deadline = System.currentTimeMillis() + 10_000
        while (!retries.contains(PushTokenStore.key(event)) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("e5", retries.getString(PushTokenStore.key(event), null))
    }
}
