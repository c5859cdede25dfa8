package o

/** The payload of a ConvertibleEvent, queued for the event node's analytics. */
class ConvertedEvent(payload: Any?) : AnalyticsEvent("converted_evt") {
    init {
        this.payload = payload
    }
}
