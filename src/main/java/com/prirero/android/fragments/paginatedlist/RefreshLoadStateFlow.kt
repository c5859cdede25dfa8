/*
 * Exposes a flow of combined paging load states as a flow of only their refresh state by
 * collecting the source through LoadStateCollector.
 */
package com.prirero.android.fragments.paginatedlist

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshLoadStateFlow(
    private val flow: Flow<CombinedLoadStates>,
) : Flow<LoadState> {

    override suspend fun collect(collector: FlowCollector<LoadState>) {
        flow.collect(LoadStateCollector(collector))
    }
}
