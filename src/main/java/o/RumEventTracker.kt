/*
 * Extends RumMonitorContract with calls that take Datadog RUM types. It covers loading durations,
 * errors tagged with a RumErrorSource, typed events, and reports of tracked values and items.
 */
package o

import com.datadog.android.rum.RumErrorSource
import com.datadog.android.rum.internal.monitor.EventType
import com.datadog.android.rum.model.ViewEvent

interface RumEventTracker : RumMonitorContract {
    fun trackLoading(key: Any, loadTime: Long, loadingType: ViewEvent.LoadingType)
    /**
     * The throwable is nullable, so an error can be logged from a message alone.
     */
    fun logError(message: String, source: RumErrorSource, throwable: Throwable?)
    fun logEvent(message: String, eventType: EventType)
    fun recordTiming(loadTime: Long, loadingType: String)
    fun track(loadingType: String)
    fun reportChange(identify: String, value: TrackedValue)
    fun reportItem(item: TrackedItem)
}
