package o

/** An analytics event tracked twice, at its begin and its end (see AnalyticsTracker.onEvent). */
open class TimedAnalyticsEvent(name: String) : AnalyticsEvent(name), TimedEvent
