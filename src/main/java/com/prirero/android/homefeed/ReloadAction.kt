/*
 * Acts as the pull-to-refresh callback in the form of a function object. With an empty query it
 * rewrites the nav doc's data source params, marks the state as refreshing, cancels any running
 * load job and starts a new one. Otherwise it delegates to the view model's search.
 */
package com.prirero.android.homefeed

import androidx.lifecycle.viewModelScope
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlinx.coroutines.launch

// Reloads the feed from its first page, or reruns the search when a query is set.
internal class ReloadAction(
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val fragment: HomeFeedComposeFragment,
) : () -> Unit {

    override fun invoke() {
        if (holder.searchQuery.value.isEmpty()) {
            val viewModel = fragment.viewModel
            // Requires navDoc to be a non-null BlocksListNavDoc with mutable params, or the !! and
            // casts throw.
            val params = (viewModel.navDoc!! as BlocksListNavDoc).dataSource.params
            (params as MutableMap<String, Any?>)["page"] = viewModel.page
            (viewModel.navDoc!! as BlocksListNavDoc).dataSource.params.remove("search")
            // Status and the next-page flag are cleared while isRefreshing stays true until the
            // load finishes.
            viewModel.state.value = viewModel.state.value.copy(
                status = null,
                isLoadingNextPage = false,
                isRefreshing = true,
            )
            // The old job is cancelled first so two loads never write the state at once.
            viewModel.job?.cancel()
            viewModel.job = viewModel.viewModelScope.launch {
                viewModel.loadPage(false)
            }
        } else {
            fragment.viewModel.search(holder.searchQuery.value, true)
        }
    }
}
