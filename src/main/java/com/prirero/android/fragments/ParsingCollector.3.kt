package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

internal class ParsingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {
    /**
     * Each string is parsed with the shared mapper, and a parse failure is thrown out of emit.
     */
    override suspend fun emit(value: String) {
        collector.emit(ApiClient.Json.mapper().readValue(value, reference))
    }
}
