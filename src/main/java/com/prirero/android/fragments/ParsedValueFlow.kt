/*
 * Wraps a string flow so that collecting it yields values parsed as V; each element is parsed
 * lazily inside the upstream's collect.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParsedValueFlow<V>(
        private val flow: Flow<String>,
        private val type: TypeReference<V>
    ) : Flow<V> {

    override suspend fun collect(collector: FlowCollector<V>) {
        flow.collect(ParsedValueCollector(collector, type))
    }
}
