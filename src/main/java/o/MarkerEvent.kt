package o

/** The last event seen; the next timed event closes its timing. */
open class MarkerEvent(name: String) : AnalyticsEvent(name)
