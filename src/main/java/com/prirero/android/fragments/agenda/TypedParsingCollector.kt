/*
 * Turns each incoming JSON string into a ReturnType value with the shared object mapper and emits
 * it downstream; malformed JSON makes readValue throw out of emit.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

class TypedParsingCollector<ReturnType: Any>(private val collector: FlowCollector<ReturnType>, private val typeRef: TypeReference<ReturnType>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val item: ReturnType = ApiClient.objectMapper().readValue(value, typeRef)
        collector.emit(item)
    }
}
