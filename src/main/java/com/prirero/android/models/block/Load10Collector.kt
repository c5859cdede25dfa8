package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import core.ApiClient
/**
 * Intercepts string emissions and maps them to typed objects before
 * forwarding downstream.
 */
class Load10Collector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // readValue throws on malformed JSON, and that exception leaves emit and stops the whole
        // collection.
        val mapped = ApiClient.mapper().readValue(value, typeRef)
        collector.emit(mapped)
    }
}
