/*
 * Covers two separate paths. In the first, PushMessagingService turns a push whose JSON marks it
 * as an in-app notification into one local broadcast carrying the inner name and data; the test
 * listens for it on the app's LocalBroadcastManager. In the second, the in-app presenter fills the
 * title and subtitle of the real inflated banner layout, whose text views are found by tag.
 */
package app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.messaging.RemoteMessage
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.notification.inapp.data.InAppNotificationView
import com.prirero.givdemo15.R
import o.StartServices
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** In-app notifications from a push, and the banner that shows one. */
@RunWith(RobolectricTestRunner::class)
class InAppNotificationPushTest {

    @Test
    fun inAppNotificationPushIsPostedToTheScreens() {
        val received = mutableListOf<Intent>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received.add(intent) }
        }
        val broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
        // The receiver is registered before the service runs so the broadcast is caught. The
        // finally block unregisters it, so later tests in the same process see no extra receiver.
        broadcasts.registerReceiver(receiver, IntentFilter(BaseAppReloadReceiver.ACTION_IN_APP_NOTIFICATION))
        try {
            val service = Robolectric.buildService(PushMessagingService::class.java).create().get()
            val data = Bundle().apply {
                // The outer object gives the notification type, eid and pid. The nested data
                // object holds the name and payload the broadcast is expected to carry.
                putString("json_content", """{"notification_type":"in_app_notification","eid":"e1","pid":"p1",
                    "data":{"name":"agenda_changed","data":{"session":"s1"}}}""")
            }
            service.onMessageReceived(RemoteMessage(data))
            // Local broadcasts are delivered through the main looper, so it is idled before the
            // receiver's list is counted.
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(1, received.size)
            assertEquals("agenda_changed", received[0].getStringExtra(BaseAppReloadReceiver.EXTRA_NAME))
            // The payload arrives as a serializable extra equal to a map of the inner data object.
            assertEquals(mapOf("session" to "s1"), received[0].getSerializableExtra(BaseAppReloadReceiver.EXTRA_DATA))
        } finally {
            broadcasts.unregisterReceiver(receiver)
        }
    }

    @Test
    fun bannerShowsTitleAndSubtitle() {
        val context = RuntimeEnvironment.getApplication()
        val layout = LayoutInflater.from(context).inflate(R.layout.in_app_notification_layout, null) as ViewGroup
        val view = InAppNotificationView(layout, BottomSheetBehavior<View>())

        StartServices.InAppPresenter(view).withTitle("Keynote").withSubtitle("Starts in hall A")
            .show(null, InAppNotificationStyle("", "", "#FFFFFF", "#3F51B5"))

        // The text views are looked up by tag, so these tags must stay in the layout.
        assertEquals("Keynote", layout.findViewWithTag<TextView>("inAppNotificationTitleTag").text.toString())
        assertEquals("Starts in hall A", layout.findViewWithTag<TextView>("inAppNotificationSubtitleTag").text.toString())
    }
}
