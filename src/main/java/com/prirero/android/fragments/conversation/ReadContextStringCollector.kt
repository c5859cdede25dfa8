package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.FlowCollector
import o.JsonReadContext

internal class ReadContextStringCollector(
        private val collector: FlowCollector<String>
) : FlowCollector<JsonReadContext?> {
    override suspend fun emit(value: JsonReadContext?) {
        // Null contexts and contexts without a read string are dropped, not forwarded.
        value?.read?.let { collector.emit(it) }
    }
}
