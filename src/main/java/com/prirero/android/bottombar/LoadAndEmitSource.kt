/*
 * Sends a GET request for url with the given headers and cache flag. It converts the returned
 * value with the shared mapper into the typeReference type and emits it once.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

private class LoadAndEmitSource(
    private val client: ApiClient,
    private val url: String,
    private val headers: Map<String, Any?>,
    private val cached: Boolean,
    private val typeReference: TypeReference<*>
) {
    suspend fun collectInto(
        collector: FlowCollector<Any?>
    ) {
        // the request body is left at its default value
        val rawStr = client.request(
            method = "GET",
            url = url,
            headers = headers,
            cache = cached
        )
        // A failed conversion throws here, so nothing is emitted.
        collector.emit(ApiClient.mapper.convertValue(rawStr, typeReference))
    }
}
