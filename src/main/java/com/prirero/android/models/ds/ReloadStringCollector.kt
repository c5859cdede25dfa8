package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import core.ApiResponse

/**
 * Only used by ReloadStringFlow.
 */
class ReloadStringCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Non-ApiResponse values throw here; null and text-less responses are skipped.
        val resp = value as ApiResponse?
        resp?.text?.let {
            collector.emit(it)
        }
    }
}
