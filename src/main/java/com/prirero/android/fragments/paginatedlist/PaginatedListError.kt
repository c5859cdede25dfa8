/*
 * A sealed Throwable hierarchy with three singleton cases for a paginated list that has nothing to
 * show.
 */
package com.prirero.android.fragments.paginatedlist

sealed class PaginatedListError: Throwable() {
    object NoData: PaginatedListError()
    object NoResultsForSearchQuery: PaginatedListError()
    object NoResultsForFilters: PaginatedListError()
}
