/*
 * Converts RUM input values into the enum and connectivity types used by the error and resource
 * event models. HTTP method strings are looked up by enum name, falling back to GET with a logged
 * error when nothing matches. Error sources map one to one, and network info becomes a
 * connectivity status, an interface list and optional cellular details.
 */
package app

import com.datadog.android.core.internal.utils.sdkLogger
import com.datadog.android.core.model.NetworkInfo
import com.datadog.android.rum.RumErrorSource
import com.datadog.android.rum.model.ErrorEvent
import com.datadog.android.rum.model.ResourceEvent
import java.util.Locale

fun toResourceMethod(method: String): ResourceEvent.Method {
    return try {
        // Locale.US keeps the case mapping independent of the device locale, so "post" becomes
        // "POST" and matches, while "fetch" throws and yields GET.
        ResourceEvent.Method.valueOf(method.uppercase(Locale.US))
    } catch (e: IllegalArgumentException) {
        sdkLogger.error("Unable to convert [$method] to a valid http method", e)
        ResourceEvent.Method.GET
    }
}

fun toErrorMethod(method: String): ErrorEvent.Method {
    return try {
        ErrorEvent.Method.valueOf(method.uppercase(Locale.US))
    } catch (e: IllegalArgumentException) {
        sdkLogger.error("Unable to convert [$method] to a valid http method", e)
        ErrorEvent.Method.GET
    }
}

/**
 * The when has no else branch, so a new RumErrorSource constant fails to compile until it is
 * mapped here.
 */
fun toErrorSource(source: RumErrorSource): ErrorEvent.ErrorSource {
    return when (source) {
        RumErrorSource.NETWORK -> ErrorEvent.ErrorSource.NETWORK
        RumErrorSource.SOURCE -> ErrorEvent.ErrorSource.SOURCE
        RumErrorSource.CONSOLE -> ErrorEvent.ErrorSource.CONSOLE
        RumErrorSource.LOGGER -> ErrorEvent.ErrorSource.LOGGER
        RumErrorSource.AGENT -> ErrorEvent.ErrorSource.AGENT
        RumErrorSource.WEBVIEW -> ErrorEvent.ErrorSource.WEBVIEW
        RumErrorSource.CUSTOM -> ErrorEvent.ErrorSource.CUSTOM
        RumErrorSource.REPORT -> ErrorEvent.ErrorSource.REPORT
    }
}

fun toErrorConnection(networkInfo: NetworkInfo): ErrorEvent.Connectivity {
    val status =
        if (networkInfo.connectivity == NetworkInfo.Connectivity.NETWORK_NOT_CONNECTED) {
            ErrorEvent.ConnectivityStatus.NOT_CONNECTED
        } else {
            ErrorEvent.ConnectivityStatus.CONNECTED
        }

    // All cellular generations and the generic mobile and cellular states collapse into CELLULAR,
    // and not connected gives an empty list.
    val interfaces = when (networkInfo.connectivity) {
        NetworkInfo.Connectivity.NETWORK_NOT_CONNECTED -> emptyList()
        NetworkInfo.Connectivity.NETWORK_ETHERNET -> listOf(ErrorEvent.Interface.ETHERNET)
        NetworkInfo.Connectivity.NETWORK_WIFI -> listOf(ErrorEvent.Interface.WIFI)
        NetworkInfo.Connectivity.NETWORK_WIMAX -> listOf(ErrorEvent.Interface.WIMAX)
        NetworkInfo.Connectivity.NETWORK_BLUETOOTH -> listOf(ErrorEvent.Interface.BLUETOOTH)
        NetworkInfo.Connectivity.NETWORK_2G,
        NetworkInfo.Connectivity.NETWORK_3G,
        NetworkInfo.Connectivity.NETWORK_4G,
        NetworkInfo.Connectivity.NETWORK_5G,
        NetworkInfo.Connectivity.NETWORK_MOBILE_OTHER,
        NetworkInfo.Connectivity.NETWORK_CELLULAR -> listOf(ErrorEvent.Interface.CELLULAR)
        NetworkInfo.Connectivity.NETWORK_OTHER -> listOf(ErrorEvent.Interface.OTHER)
    }

    // Cellular details are dropped only when both values are null. If just one is known, the other
    // stays null inside Cellular.
    val carrier =
        if (networkInfo.cellularTechnology == null && networkInfo.carrierName == null) {
            null
        } else {
            ErrorEvent.Cellular(
                networkInfo.cellularTechnology,
                networkInfo.carrierName
            )
        }

    return ErrorEvent.Connectivity(
        status,
        interfaces,
        cellular = carrier
    )
}
