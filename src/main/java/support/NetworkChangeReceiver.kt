package support

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import common.NetworkUtils

/** Tells its listener about connectivity changes (registered for CONNECTIVITY_ACTION while the app is in the foreground). */
class NetworkChangeReceiver(private val listener: Listener) : BroadcastReceiver() {

    interface Listener {
        fun onIpAddress(ipAddress: String)
        fun onConnected()
        fun onDisconnected()
        fun onNetworkChanged()
    }

    override fun onReceive(context: Context, intent: Intent) {
        listener.onNetworkChanged()
        if (NetworkUtils.isOnline()) {
            listener.onIpAddress(NetworkUtils.getIpAddress())
            listener.onConnected()
        } else {
            listener.onDisconnected()
        }
    }
}
