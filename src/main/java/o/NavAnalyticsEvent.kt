package o

/** An analytics event about navigation ("nav_evt"). */
open class NavAnalyticsEvent(name: String) : AnalyticsEvent(name)
