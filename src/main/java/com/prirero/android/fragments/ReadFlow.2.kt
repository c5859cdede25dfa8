package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses every string from flow into V through a new ReadCollector per collection.
 */
class ReadFlow<V>(
        private val flow: Flow<String>,
        private val type: TypeReference<V>
    ) : Flow<V> {

    override suspend fun collect(collector: FlowCollector<V>) {
        flow.collect(ReadCollector(collector, type))
    }
}
