package o

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Hands a notification's URLs to the app: each goes out as an EXECUTE_PRIRERO_FUNCTION broadcast
 * (extra "target"), which the activity's FunctionReceiver runs.
 */
object UrlNotifier {

    @JvmStatic
    fun send(urls: List<String>?) {
        val manager = LocalBroadcastManager.getInstance(MainApplication.context)
        urls?.forEach { url ->
            manager.sendBroadcast(Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").putExtra("target", url))
        }
    }
}
