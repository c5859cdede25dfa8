package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.EventSession

class ReadCollector<V>(
        private val collector: FlowCollector<V>,
        private val type: TypeReference<V>
    ) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // One string that cannot be parsed as type throws and stops the whole flow.
        val parsed = EventSession.mapper().readValue<V>(value, type)
        collector.emit(parsed)
    }
}
