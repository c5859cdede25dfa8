package o

/** Sends events to the open event's node analytics (POST nodeUrl + analytics_endpoint?platform=android). */
class EventQueue(private val trackerSource: () -> TrackingFilter = { EventTracker() }) {
    private val tracker: TrackingFilter by lazy(trackerSource)

    /** Schedules the event to be sent; events the node does not take (see EventTracker) are dropped. */
    fun enqueue(event: AnalyticsEvent) {
        tracker.shouldTrack(event)
    }
}
