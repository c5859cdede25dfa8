package o

/** The user started a search in a list screen. */
class SearchEvent : AnalyticsEvent("search_evt")
