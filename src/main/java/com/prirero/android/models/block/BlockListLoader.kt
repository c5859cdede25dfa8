/*
 * Posts once to endpoint with the stored body, headers and cache flag, converts the reply with
 * typeRef, and emits the resulting list.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

class BlockListLoader(private val client: ApiClient, private val endpoint: String, private val bodyWithRequiredParams: Map<Any?, Any?>, private val additionalHeaders: Map<Any?, Any?>, private val cache: Boolean, private val typeRef: TypeReference<List<ListRowBlockInfo>>) {
    suspend fun invoke(collector: FlowCollector<List<ListRowBlockInfo>>) {
        // Failures from the post or the conversion are not caught and reach the caller.
        collector.emit(ApiClient.mapper().convertValue(client.post("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache), typeRef))
    }
}
