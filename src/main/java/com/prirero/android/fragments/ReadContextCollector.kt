/*
 * Passes each cached response's JSON text downstream; the early return drops null responses and
 * responses whose JSON is null.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class ReadContextCollector<T>(
        private val downstream: FlowCollector<String>
) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?): Unit = downstream.emit(value?.responseJson ?: return)
}
