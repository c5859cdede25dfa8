package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import o.JsonReadContext

/**
 * Adapts each context to its read text for a downstream string collector.
 */
class ReadContextCollector<T>(private val collector: FlowCollector<String>)
    : FlowCollector<JsonReadContext?> {
    // Passes on only the read text of non-null contexts
    override suspend fun emit(value: JsonReadContext?) {
        value?.read?.let { collector.emit(it) }
    }
}
