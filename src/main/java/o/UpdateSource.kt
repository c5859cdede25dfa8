package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.appreload.BaseAppReloadReceiver
import java.io.Serializable
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The app's update messages as a flow: each in-app or web-page notification broadcast (see
 * [BaseAppReloadReceiver]) becomes a [DocEvent] of its name and data while the flow is collected.
 */
class UpdateSource(private val context: Context = AppServices.appContext()) {

    val updates: Flow<DocEvent> = callbackFlow {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val name = intent.getStringExtra(BaseAppReloadReceiver.EXTRA_NAME) ?: return
                val data = LinkedHashMap<String, Any?>()
                (intent.getSerializableExtra(BaseAppReloadReceiver.EXTRA_DATA) as? Map<*, *>)?.forEach { (key, value) ->
                    data[key.toString()] = value
                }
                trySend(DocEvent(name, data))
            }
        }
        val filter = IntentFilter().apply {
            addAction(BaseAppReloadReceiver.ACTION_IN_APP_NOTIFICATION)
            addAction(BaseAppReloadReceiver.ACTION_WEBVIEW_NOTIFICATION)
        }
        val manager = LocalBroadcastManager.getInstance(context)
        manager.registerReceiver(receiver, filter)
        awaitClose { manager.unregisterReceiver(receiver) }
    }
}

/** One update message: its type (the notification's name) and its data. */
data class DocEvent(val type: String, val data: Map<String, Any?>) : Serializable
