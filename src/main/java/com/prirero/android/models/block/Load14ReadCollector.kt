package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import core.ApiClient
/**
 * Deserializes each emitted JSON string into an object of the requested
 * generic type before forwarding downstream.
 */
class Load14ReadCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Parse errors from readValue escape emit and stop the upstream collection; bad input
        // yields no value.
        val mapped = ApiClient.mapper().readValue(value, typeRef)
        collector.emit(mapped)
    }
}
