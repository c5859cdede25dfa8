package o

import android.content.Context

/** An analytics service the tracker hands every event to. */
interface AnalyticsListener {
    /** Starts the service; false when it cannot run. */
    fun attach(context: Context): Boolean

    /** Flushes and stops the service. */
    fun stop(): Boolean

    fun track(event: AnalyticsEvent)
}
