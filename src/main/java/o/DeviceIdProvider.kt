package o

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

/**
 * The id this device sends as its device id: the system's ANDROID_ID (the same id the template
 * values report), or, where the system has none, a random id made once and kept in the app's
 * preferences.
 */
object DeviceIdProvider {

    private const val PREFS = "device_id"
    private const val KEY = "device_id"

    @Volatile
    private var id: String? = null

    @SuppressLint("HardwareIds")
    @JvmStatic
    @Synchronized
    fun deviceId(): String {
        id?.let { return it }
        val context = MainApplication.context
        val systemId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val value = if (!systemId.isNullOrEmpty()) systemId else {
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            prefs.getString(KEY, null) ?: UUID.randomUUID().toString().also {
                prefs.edit().putString(KEY, it).apply()
            }
        }
        id = value
        return value
    }

    @JvmStatic fun getDeviceId(): String = deviceId()
    @JvmStatic fun udid(): String = deviceId()
    @JvmStatic fun getUdid(): String = deviceId()
    @JvmStatic fun provide(): String = deviceId()
}
