package o

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.util.HashMap

/**
 * Runs functions the way a tap on an action does: each function URL (prirero://... or any other
 * URL) or function map is sent as its own "com.prirero.android.EXECUTE_PRIRERO_FUNCTION"
 * broadcast, which the activity's function receiver executes.
 */
object ActionClicker {

    @JvmStatic
    fun dispatch(urls: List<String>?) {
        val broadcastManager = LocalBroadcastManager.getInstance(MainApplication.context)
        urls.orEmpty().forEach { url ->
            broadcastManager.sendBroadcast(
                Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").putExtra("target", url)
            )
        }
    }

    /** Runs one function given as a map (its "action" and params), as a "target_object". */
    @JvmStatic
    fun execute(action: HashMap<String, Any>) {
        LocalBroadcastManager.getInstance(MainApplication.context).sendBroadcast(
            Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").putExtra("target_object", action)
        )
    }
}
