package com.prirero.android.functions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.appreload.BaseAppReloadReceiver
import o.PrireRoUri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** postnotification broadcasts the named notification with its data to the screens that reload on it. */
@RunWith(RobolectricTestRunner::class)
class InAppNotificationFunctionTest {

    @Test
    fun postNotificationReachesBusAndBroadcast() {
        val received = mutableListOf<Intent>()
        // Collects every delivered intent. The list is read only after the looper is idled, on the
        // same thread.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received.add(intent) }
        }
        // getInstance returns one manager per application, so this receiver sees local broadcasts
        // sent through the same application.
        val broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
        broadcasts.registerReceiver(receiver, IntentFilter(BaseAppReloadReceiver.ACTION_IN_APP_NOTIFICATION))
        try {
            // A bare Fragment that is never attached is enough for this function.
            PrireRoUri.parse("prirero://postnotification?{\"name\":\"new_badge\",\"data\":{\"count\":3}}")
                .toFunction().execute(Fragment())
            // LocalBroadcastManager.sendBroadcast delivers through a main-looper handler, so
            // nothing arrives until the looper is idled.
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(1, received.size)
            assertEquals("new_badge", received[0].getStringExtra(BaseAppReloadReceiver.EXTRA_NAME))
            // The JSON number 3 must come back as an Int inside a serializable map. A Long value
            // would make this map comparison fail.
            assertEquals(mapOf("count" to 3), received[0].getSerializableExtra(BaseAppReloadReceiver.EXTRA_DATA))
        } finally {
            broadcasts.unregisterReceiver(receiver)
        }
    }
}
