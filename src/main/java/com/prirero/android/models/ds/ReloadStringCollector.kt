package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

/**
 * Only used by ReloadStringFlow.
 */
class ReloadStringCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Non-CachedResponse values throw here; null and text-less responses are skipped.
        val resp = value as CachedResponse?
        resp?.responseJson?.let {
            collector.emit(it)
        }
    }
}
