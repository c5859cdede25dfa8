package com.prirero.android.adapters.listviews

/** Told when a filter or search pass over a list has been applied. */
interface FilteringFinishedListener {

    enum class FilterResult {
        /** Some rows remain. */
        SOME_MATCH_FILTERS,
        /** No row matches the search and filters. */
        NOTHING_MATCH_FILTERS
    }

    fun onFilteringFinished(filterResult: FilterResult)
}
