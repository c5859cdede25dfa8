package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import o.JsonReadContext

class NonNullTextCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<JsonReadContext?> {
    override suspend fun emit(value: JsonReadContext?) {
        // Null contexts and contexts without text are dropped rather than forwarded.
        value?.text()?.also { collector.emit(it) }
    }
}
