/*
 * Extracts responseJson from each emitted CachedResponse and passes it downstream.
 */
package com.prirero.android.models.block

import o.CachedResponse as JsonReadContext

class ResponseBodyCollector(private val collector: kotlinx.coroutines.flow.FlowCollector<String>) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val it = value as JsonReadContext?
        val body = it?.responseJson
        // Null responses and responses without a body are dropped rather than forwarded.
        if (body != null) {
            collector.emit(body)
        }
    }
}
