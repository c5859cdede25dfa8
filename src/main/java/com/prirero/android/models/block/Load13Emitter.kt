package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import core.ApiClient
/**
 * Executes a POST request, converts the response string into an object
 * of the requested generic type, and emits it via the provided collector.
 */
class Load13Emitter<T>(
    private val api: ApiClient,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<*, *>,
    private val additionalHeaders: Map<*, *>?,
    private val cache: Boolean,
    private val typeRef: TypeReference<T>,
) {
    /**
     * Emits exactly one value per call; request or conversion failures propagate and nothing is
     * emitted.
     */
    suspend fun emitTo(collector: FlowCollector<T>) {
        val response = api.request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache)
        // convertValue maps an already-built value rather than JSON text; a type mismatch throws
        // IllegalArgumentException.
        val typed: T = ApiClient.mapper().convertValue(response, typeRef)
        collector.emit(typed)
    }
}
