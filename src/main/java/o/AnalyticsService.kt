package o

import android.content.Context

/** An analytics service the tracker hands every event to (o.MixpanelAnalyticsService). */
interface AnalyticsService {
    /** Starts the service; false when it cannot run. */
    fun start(context: Context): Boolean

    /** Flushes and stops the service. */
    fun stop(): Boolean

    /** Sends [event]; false when it was not sent. */
    fun track(event: AnalyticsEvent?): Boolean

    /** Starts the service under the name the tracker uses (AnalyticsTracker.attach). */
    fun attach(context: Context): Boolean = start(context)
}

/** The tracker's name for its services. */
typealias AnalyticsListener = AnalyticsService
