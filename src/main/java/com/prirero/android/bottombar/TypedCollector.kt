/*
 * Parses each emitted JSON string into T with ApiClient's shared Jackson mapper and the given type
 * reference, then forwards the result. Malformed JSON throws out of emit.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

class TypedCollector<T : Any>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val json = ApiClient.mapper().readValue(value, reference)
        collector.emit(json)
    }
}
