/*
 * Parses each incoming string into V with the shared Jackson mapper and passes the result on to
 * the wrapped collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

class ParsedValueCollector<V>(
        private val collector: FlowCollector<V>,
        private val type: TypeReference<V>
    ) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Malformed input throws here, which ends the collection.
        val parsed = ApiClient.mapper().readValue<V>(value, type)
        collector.emit(parsed)
    }
}
