package o

import android.content.res.Configuration
import android.content.res.Resources
import android.os.BatteryManager
import android.os.Build
import java.util.Locale

/**
 * The device the app runs on: its name, OS version, system language and locale, whether it is a
 * tablet, and the battery state the activity's battery receiver keeps up to date. Java reads
 * DeviceInfo.INSTANCE, Kotlin DeviceInfo or DeviceInfo.instance.
 */
object DeviceInfo {

    @JvmStatic val instance: DeviceInfo get() = this

    /** The battery charge the last battery broadcast reported, 0-10. */
    @Volatile var batteryLevel: Double = 0.0
    /** BatteryManager.BATTERY_STATUS_* of the last battery broadcast. */
    @Volatile var batteryStatus: Int = BatteryManager.BATTERY_STATUS_UNKNOWN
    /** BatteryManager.BATTERY_PLUGGED_* of the last battery broadcast (0: on battery). */
    @Volatile var pluggedStatus: Int = 0

    private val systemLocale: Locale
        get() = Resources.getSystem().configuration.locales.get(0) ?: Locale.getDefault()

    /** The system language as an ISO 639 code ("en"). */
    @JvmStatic fun getSystemIso639Language(): String = systemLocale.language
    @JvmStatic fun getSystemLanguage(): String = systemLocale.language

    /** The system locale ("en_US"). */
    @JvmStatic fun getSystemDefaultLocaleString(): String = systemLocale.toString()
    @JvmStatic fun systemDefaultLocaleString(): String = getSystemDefaultLocaleString()
    @JvmStatic fun getSystemLocale(): String = getSystemDefaultLocaleString()

    /** The maker and model ("Google Pixel 8"). */
    @JvmStatic
    fun getDeviceLongName(): String {
        val model = Build.MODEL ?: ""
        val maker = Build.MANUFACTURER ?: ""
        return if (maker.isEmpty() || model.startsWith(maker, ignoreCase = true)) model else "$maker $model"
    }
    @JvmStatic fun deviceLongName(): String = getDeviceLongName()
    @JvmStatic fun deviceName(): String = getDeviceLongName()

    @JvmStatic fun getDeviceModel(): String = Build.MODEL ?: ""

    /** The device type the servers are told, as the other device reports send it. */
    @JvmStatic fun getDeviceType(): String = "POD"

    @JvmStatic fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""
    @JvmStatic fun osVersion(): String = getOsVersion()

    /** A screen at least 600dp wide on its shorter side. */
    fun isTablet(): Boolean {
        val configuration = MainApplication.context.resources.configuration
        return configuration.smallestScreenWidthDp != Configuration.SMALLEST_SCREEN_WIDTH_DP_UNDEFINED &&
            configuration.smallestScreenWidthDp >= 600
    }
}
