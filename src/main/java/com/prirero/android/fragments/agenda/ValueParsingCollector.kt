/*
 * Adapts a typed collector to accept JSON strings: each one is parsed with ApiClient's mapper and
 * the type reference, and parse errors propagate to the emitter.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient
private class ValueParsingCollector<T : Any>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        collector.emit(ApiClient.objectMapper().readValue<T>(value, typeRef))
    }
}
