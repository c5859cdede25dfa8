package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import common.CacheEntry

internal class CachePayloadCollector<T>(
    private val downstream: FlowCollector<String>
): FlowCollector<CacheEntry?> {
    /**
     * Null entries and entries without a payload are dropped silently.
     */
    override suspend fun emit(value: CacheEntry?) {
        value?.payload()?.let { payload ->
            downstream.emit(payload)
        }
    }
}
