package o

import com.datadog.android.privacy.TrackingConsent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** RUM: the app's set-up starts the SDK with consent pending and registers its one monitor. */
@RunWith(RobolectricTestRunner::class)
class RumInitializerTest {

    @Test
    fun initializeRegistersTheAppsMonitorAndConsentFollowsTheUser() {
        val setup = RumInitializer()
        setup.initialize()
        assertEquals(TrackingConsent.PENDING, Datadog.trackingConsent)
        val monitor = GlobalRum.monitor as DefaultSessionMonitor
        assertEquals("YOUR_RUM_APPLICATION_ID", monitor.applicationId)

        // a second start keeps the first monitor
        setup.initialize()
        assertEquals(monitor, GlobalRum.monitor)

        setup.setConsent(true)
        assertEquals(TrackingConsent.GRANTED, Datadog.trackingConsent)
        setup.setConsent(false)
        assertEquals(TrackingConsent.NOT_GRANTED, Datadog.trackingConsent)
    }
}
