/*
 * Decodes each incoming JSON string into the given type and forwards the result to the wrapped
 * collector.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import core.ApiClient as DataRequester

class AgendaSlotsReadCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Parse errors propagate to the emitting flow.
        collector.emit(DataRequester.JsonHelper.mapper().readValue(value, typeRef))
    }
}
