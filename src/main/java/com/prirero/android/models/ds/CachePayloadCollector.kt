/*
 * Unwraps cached responses into their raw JSON text and forwards only non-null payloads
 * downstream.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

internal class CachePayloadCollector<T>(
    private val downstream: FlowCollector<String>
): FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        // A null response or a null responseJson emits nothing.
        value?.responseJson?.let { payload ->
            downstream.emit(payload)
        }
    }
}
