/*
 * Fetches list rows from the network. It sends a GET request to the endpoint with the optional
 * headers and the cache flag, converts the response into rows and emits them once.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient
class ListBlockCreatorLoad7(
    private val apiClient: ApiClient,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>?,
    private val cache: Boolean,
    private val typeRef: TypeReference<List<ListRowBlockInfo>>,
) : suspend (FlowCollector<List<ListRowBlockInfo>?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<ListRowBlockInfo>?>) {

        // Exceptions from the request or from convertValue are not caught here, so they reach
        // whoever collects the flow.
        val response = apiClient.request("GET", endpoint, headers = additionalHeaders, cache = cache)
        val convertedToRowInfo: List<ListRowBlockInfo> = ApiClient.objectMapper().convertValue(response, typeRef)
        collector.emit(convertedToRowInfo)
    }
}
