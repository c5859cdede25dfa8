package o

import android.content.Context

/** The listener every tracker has: it writes each event to the log. */
class DefaultAnalyticsListener : AnalyticsListener {
    private var attached = false

    override fun attach(context: Context): Boolean {
        attached = true
        return true
    }

    override fun stop(): Boolean {
        attached = false
        return true
    }

    override fun track(event: AnalyticsEvent) {
        if (attached) {
            Logger.debug("Analytics", "event ${event.eventName}: ${event.payload}")
        }
    }
}
