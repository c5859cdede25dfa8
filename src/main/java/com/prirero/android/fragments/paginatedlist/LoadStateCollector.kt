/*
 * Passes on only the refresh state from each CombinedLoadStates to the wrapped collector and drops
 * the prepend and append states.
 */
package com.prirero.android.fragments.paginatedlist

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

class LoadStateCollector(
    private val collector: FlowCollector<LoadState>,
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        collector.emit(value.refresh)
    }
}
