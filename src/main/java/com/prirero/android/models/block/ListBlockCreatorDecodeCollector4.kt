/*
 * Turns an untyped flow into a typed one: each emitted value is cast to String, parsed as JSON
 * into T by the shared object mapper, and passed downstream.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient
class ListBlockCreatorDecodeCollector4<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // A value that is not a String fails the cast before any parsing.
        val mapped = ApiClient.objectMapper().readValue((value as String), typeRef)
        collector.emit(mapped)
    }
}
