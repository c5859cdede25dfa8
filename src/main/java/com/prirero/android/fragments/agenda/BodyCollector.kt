package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.FlowCollector
import o.JsonReadContext

private class BodyCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<JsonReadContext?> {
    override suspend fun emit(value: JsonReadContext?) {
        // Null contexts and contexts without a read value are dropped, never forwarded.
        value?.read?.let { collector.emit(it) }
    }
}
