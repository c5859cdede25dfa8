// Stand-in for Datadog SDK 1.x com.datadog.android.core.model.NetworkInfo (the served 3.x moved and reshaped it).
package com.datadog.android.core.model

import com.google.gson.JsonParseException
import org.json.JSONException
import org.json.JSONObject

data class NetworkInfo(
    val connectivity: Connectivity = Connectivity.NETWORK_NOT_CONNECTED,
    val carrierName: String? = null,
    val carrierId: Long? = null,
    val upKbps: Long? = null,
    val downKbps: Long? = null,
    val strength: Long? = null,
    val cellularTechnology: String? = null
) {
    enum class Connectivity(val jsonValue: String) {
        NETWORK_NOT_CONNECTED("network_not_connected"),
        NETWORK_ETHERNET("network_ethernet"),
        NETWORK_WIFI("network_wifi"),
        NETWORK_WIMAX("network_wimax"),
        NETWORK_BLUETOOTH("network_bluetooth"),
        NETWORK_2G("network_2G"),
        NETWORK_3G("network_3G"),
        NETWORK_4G("network_4G"),
        NETWORK_5G("network_5G"),
        NETWORK_MOBILE_OTHER("network_mobile_other"),
        NETWORK_CELLULAR("network_cellular"),
        NETWORK_OTHER("network_other");

        companion object {
            fun fromJson(value: String): Connectivity =
                values().firstOrNull { it.jsonValue == value } ?: throw NoSuchElementException(value)
        }
    }

    companion object {
        /** Throws JsonParseException on malformed JSON and NoSuchElementException on an unknown connectivity. */
        @JvmStatic
        fun fromJson(serializedObject: String): NetworkInfo = try {
            val json = JSONObject(serializedObject)
            fun long(key: String): Long? = if (json.has(key) && !json.isNull(key)) json.getLong(key) else null
            fun string(key: String): String? = if (json.has(key) && !json.isNull(key)) json.getString(key) else null
            NetworkInfo(
                Connectivity.fromJson(json.getString("connectivity")),
                string("carrier_name"),
                long("carrier_id"),
                long("up_kbps"),
                long("down_kbps"),
                long("strength"),
                string("cellular_technology")
            )
        } catch (e: JSONException) {
            throw JsonParseException("Unable to parse json into type NetworkInfo", e)
        }
    }
}
