package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import o.JsonDocument

class ReadContextCollector<T>(
        private val downstream: FlowCollector<String>
) : FlowCollector<JsonDocument?> {
    /**
     * A null document or null content emits nothing, and collection continues with the next value.
     */
    override suspend fun emit(value: JsonDocument?): Unit = downstream.emit(value?.content ?: return)
}
