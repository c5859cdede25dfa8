package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import shared.ApiClient

private class ParsingCollector<T : Any>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String?> {
    /**
     * Parses each incoming JSON string into typeRef's type and forwards it; parse errors propagate
     * upstream.
     */
    override suspend fun emit(value: String?) {
        collector.emit(ApiClient.objectMapper().readValue<T>(value, typeRef))
    }
}
