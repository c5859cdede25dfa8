/*
 * Sends a POST through the client and emits the result, converted by Jackson to the type the
 * reference describes.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

suspend inline fun <reified T> FlowCollector<T>.emitPostResponse(
    repository: ApiClient,
    url: String,
    params: Map<String, Any>? = null,
    headers: Map<String, Any>? = null,
    ignoreReachability: Boolean = false,
    reference: TypeReference<T>
) {
    val response = repository.request("POST", url, params, headers, ignoreReachability)
    // convertValue maps the returned object into T without parsing text. A value that cannot map
    // to T throws, so nothing is emitted.
    emit(ApiClient.objectMapper().convertValue(response, reference))
}
