/*
 * Performs a GET on the endpoint with the extra headers and cache flag, then emits one converted
 * value to the collector; request failures propagate to the caller.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient
internal class ReloadFlow(
    private val apiClient: ApiClient,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean,
    private val typeRef: TypeReference<Any>,
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        // Any non-String result throws ClassCastException here.
        val json = apiClient.request("GET", endpoint, headers = additionalHeaders, cache = cache) as String
        val converted = ApiClient.mapper().convertValue(json, typeRef)
        collector.emit(converted)
    }
}
