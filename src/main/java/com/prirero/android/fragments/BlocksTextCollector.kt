package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class BlocksTextCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<Any?> {
    // Forwards the response body, skipping missing responses and bodies.
    override suspend fun emit(value: Any?) {
        // A value that is not an CachedResponse throws ClassCastException instead of being skipped.
        val body = (value as CachedResponse?)?.responseJson
        if (body != null) {
            collector.emit(body)
        }
    }
}
