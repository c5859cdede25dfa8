package common

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.MainApplication

/**
 * Runs an action object (`{"method": <function>, "params": {...}}`) as a prirero function: it goes to
 * the activity as the local broadcast "com.prirero.android.EXECUTE_PRIRERO_FUNCTION" with the map as
 * "target_object", so the function runs with the screen that is shown at that moment.
 */
object ActionDispatcher {

    const val ACTION_EXECUTE_FUNCTION = "com.prirero.android.EXECUTE_PRIRERO_FUNCTION"
    const val EXTRA_TARGET_OBJECT = "target_object"

    @JvmStatic
    fun dispatch(action: Map<String, Any?>) {
        val intent = Intent(ACTION_EXECUTE_FUNCTION).putExtra(EXTRA_TARGET_OBJECT, HashMap(action))
        LocalBroadcastManager.getInstance(MainApplication.appContext).sendBroadcast(intent)
    }
}
