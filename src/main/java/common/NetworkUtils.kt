package common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import o.MainApplication
import java.net.Inet4Address
import java.net.NetworkInterface

/** The device's network state: whether it is online and its local IP address. */
object NetworkUtils {

    @JvmStatic
    fun isOnline(): Boolean {
        val manager = MainApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** The first IPv4 address of an interface that is up and not the loopback; "" when there is none. */
    @JvmStatic
    fun getIpAddress(): String = try {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }
            ?.hostAddress ?: ""
    } catch (e: Exception) {
        ""
    }

    @JvmStatic
    fun localIpAddress(): String = getIpAddress()

    @JvmStatic
    fun localIp(): String = getIpAddress()
}
