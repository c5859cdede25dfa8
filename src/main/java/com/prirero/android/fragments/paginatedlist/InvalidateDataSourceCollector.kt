/*
 * Turns each Unit emitted by the collected flow into a refresh call on the fragment's paging
 * adapter.
 */
package com.prirero.android.fragments.paginatedlist

import kotlinx.coroutines.flow.FlowCollector

internal class InvalidateDataSourceCollector(
    private val frg: PaginatedListNavFrg,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        frg.invalidateDataSource()
    }
}
