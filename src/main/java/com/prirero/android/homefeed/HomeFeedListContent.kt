/*
 * Wraps the feed's block list in a pull-to-refresh container fed by the view model's current page
 * request. The request's refreshing flag drives the indicator. The holder decides whether pulling
 * is allowed, and a pull hands control to ReloadAction.
 */
package com.prirero.android.homefeed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

@Composable
internal fun HomeFeedListContent(
    paddingValues: PaddingValues,
    fragment: HomeFeedComposeFragment,
    holder: HomeFeedComposeFragment.BlocksListStateHolder,
) {
    val pageRequest = fragment.viewModel.state.value
    // The remembered state keeps one instance across recompositions, and its isRefreshing is
    // updated from the request each time.
    val swipeRefreshState = rememberSwipeRefreshState(pageRequest.isRefreshing)
    val z = holder.swipeRefreshEnabled
    // Pulling is allowed only while holder.swipeRefreshEnabled is true. A pull runs ReloadAction, which
    // reloads or searches again.
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = ReloadAction(holder, fragment),
        swipeEnabled = z,
        indicatorPadding = PaddingValues(top = 56.dp),
        indicator = { state, trigger -> SwipeRefreshIndicator(state, trigger) },
    ) {
        // The same request read above goes to the list, so the list and the indicator use one
        // snapshot.
        HomeFeedBlocksContent(fragment, pageRequest, holder)
    }
}
