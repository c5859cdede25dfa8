package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.EventSession

class ParsedValueCollector<V>(
        private val collector: FlowCollector<V>,
        private val type: TypeReference<V>
    ) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Jackson's readValue throws on text that does not fit type, which ends the collection.
        val parsed = EventSession.mapper().readValue<V>(value, type)
        collector.emit(parsed)
    }
}
