package o

import android.os.BatteryManager

/**
 * The device's last known battery state, as the main activity's battery receiver hears it (the copies of the
 * activity also call it Device, BatteryStatusHolder, BatteryInfo, BatteryMonitor and DeviceStatusMonitor), and the
 * name of the screen that feeds it.
 */
class DeviceStatusTracker private constructor() {

    /** The battery level on a 0..10 scale. */
    @Volatile
    var batteryLevel: Double = 0.0
        private set

    @Volatile
    private var batteryStatus: Int = BatteryManager.BATTERY_STATUS_UNKNOWN

    @Volatile
    private var plugged: Int = 0

    /** Who reports the status (the activity that registers the battery receiver). */
    @Volatile
    var sourceName: String? = null
        private set

    fun setSourceName(name: String?) {
        sourceName = name
    }

    fun setBatteryLevel(level: Double) {
        batteryLevel = level
    }

    fun getBatteryStatus(): Int = batteryStatus

    fun setBatteryStatus(status: Int) {
        batteryStatus = status
    }

    fun getPlugged(): Int = plugged

    fun setPlugged(value: Int) {
        plugged = value
    }

    /** True while a charger is plugged in (any BatteryManager.BATTERY_PLUGGED_* flag). */
    val isPlugged: Boolean
        get() = plugged != 0

    companion object {
        @JvmStatic
        val instance = DeviceStatusTracker()
    }
}
