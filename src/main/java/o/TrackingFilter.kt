package o

import android.content.Context

/** Decides whether an event is sent on, and sends it when it is (see EventTracker). */
interface TrackingFilter {
    fun shouldTrack(event: AnalyticsEvent): Boolean
    fun isReady(): Boolean
    fun isEnabled(context: Context): Boolean
}
