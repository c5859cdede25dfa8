package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import core.ApiResponse

class BlocksTextCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<Any?> {
    // Forwards the response body, skipping missing responses and bodies.
    override suspend fun emit(value: Any?) {
        // A value that is not an ApiResponse throws ClassCastException instead of being skipped.
        val body = (value as ApiResponse?)?.body
        if (body != null) {
            collector.emit(body)
        }
    }
}
