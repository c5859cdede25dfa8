/*
 * Sends a POST through ApiClient and emits the response body into the collector, after Jackson's
 * shared object mapper converts it to the type that reference describes.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

class BlocksJsonLoad(
    private val client: ApiClient,
    private val url: String,
    private val headers: Map<String, String>,
    private val params: Map<String, String>,
    private val flag: Boolean,
    private val reference: TypeReference<*>
) {
    suspend fun execute(collector: FlowCollector<Any?>) {
        val body = client.request(
            "POST",
            url,
            headers,
            params,
            flag
        )

        // convertValue maps an already-built value instead of parsing text, and a conversion
        // failure propagates to the caller.
        collector.emit(ApiClient.objectMapper().convertValue(body, reference))
    }
}
