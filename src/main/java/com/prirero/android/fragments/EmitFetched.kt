/*
 * Sends a GET request through the client and emits the response, converted by the shared Jackson
 * mapper into whatever type the given reference describes.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

suspend fun FlowCollector<Any?>.emitFetched(
    client: ApiClient,
    url: String,
    params: Map<String, Any>,
    withAuth: Boolean,
    reference: TypeReference<*>
) {
    emit(
        ApiClient.Json.mapper().convertValue(
            client.request("GET", url, null, params, withAuth),
            reference
        )
    )
}
