package o

/** The remote filters screen was closed; [changed]: the picked filters differ from before. */
class FiltersAppliedEvent(changed: Boolean) : AnalyticsEvent("filters_applied_evt") {
    init {
        addProperty(FilterProperty(isOldAgenda = false, filtersAppliedOrChanged = changed))
    }
}
