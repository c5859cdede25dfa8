/*
 * Reports, afresh on each call, whether the active network offers internet capability.
 */
package app

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import o.MainApplication

object ConnectivityHelper {

    /** True while the device has a network with internet access. */
    @JvmStatic
    fun isConnected(): Boolean {
        val manager = MainApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, gives false.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
