/*
 * Applies each list update to the fragment: the progress bar follows the loading flag, and paging
 * data is submitted to the adapter only when the update carries some.
 */
package com.prirero.android.fragments.paginatedlist

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector
import o.PaginatedListViewState as ListUpdate

internal class LoadingCollector(
    private val frg: PaginatedListNavFrg,
) : FlowCollector<ListUpdate> {
    override suspend fun emit(value: ListUpdate) {
        frg.binding.loadingProgressBar.isVisible = value.loading
        value.data?.let { frg.paginatedListAdapter.submitData(it) }
    }
}
