package o

import support.NotificationScheduler

/**
 * What the diagnostics screen's "Reload notifications" runs (ResetEvent, o.DeviceStatusCollector): the scheduled local
 * notifications are fetched again and replace the old schedule (support.NotificationScheduler.fetchAndSchedule).
 */
class ResetManager private constructor() {

    fun reset() {
        NotificationScheduler.instance.fetchAndSchedule()
    }

    companion object {
        private val instance: Lazy<ResetManager> = lazy { ResetManager() }

        @JvmStatic
        fun lazyInstance(): Lazy<ResetManager> = instance
    }
}
