/*
 * Sends a POST request through the ApiClient and emits the result, converted to T using the
 * supplied TypeReference, exactly once per invocation.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class ConvertingLoader<T>(
    private val api: ApiClient,
    private val url: String,
    private val params: Map<String, Any>?,
    private val headers: Map<String, String>?,
    private val flag: Boolean,
    private val reference: TypeReference<T>
) {
    suspend operator fun invoke(collector: FlowCollector<T>) {
        val raw = api.request("POST", url, params, headers, flag)
        // convertValue maps the already-parsed result onto T rather than reading text; if
        // conversion fails it throws, and the collector receives nothing.
        collector.emit(
            ApiClient.objectMapper()
                .convertValue(raw, reference)
        )
    }
}
