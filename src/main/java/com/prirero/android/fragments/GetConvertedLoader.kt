/*
 * Sends a GET request, cached or not according to flag, and emits the result converted to T with
 * the shared object mapper.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class GetConvertedLoader<T>(
    private val api: ApiClient,
    private val url: String,
    private val params: Map<String, Any>?,
    private val flag: Boolean,
    private val reference: TypeReference<T>
) {
    suspend operator fun invoke(collector: FlowCollector<T>) {
        val raw = api.request("GET", url, params = params, cache = flag)
        // If convertValue cannot map the result onto T, the exception propagates and nothing is
        // emitted.
        collector.emit(
            ApiClient.objectMapper()
                .convertValue(raw, reference)
        )
    }
}
