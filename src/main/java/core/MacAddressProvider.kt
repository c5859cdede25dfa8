package core

import java.net.NetworkInterface

/** The device's Wi-Fi MAC address ("aa:bb:..."), or null when the system does not reveal it. */
object MacAddressProvider {

    @JvmStatic
    fun macAddress(): String? = try {
        NetworkInterface.getNetworkInterfaces()?.toList()
            ?.firstOrNull { it.name.equals("wlan0", ignoreCase = true) }
            ?.hardwareAddress
            ?.joinToString(":") { String.format("%02x", it) }
    } catch (e: Exception) {
        null
    }
}
