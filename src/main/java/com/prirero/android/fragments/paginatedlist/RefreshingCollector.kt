/*
 * Mirrors each emitted Boolean onto the swipe-refresh indicator of the fragment's current binding.
 */
package com.prirero.android.fragments.paginatedlist

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshingCollector(
    private val frg: PaginatedListNavFrg,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        frg.binding.refreshLayout.isRefreshing = value
    }
}
