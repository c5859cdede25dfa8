/*
 * Sends a POST request through the client and converts the response into the caller's reified type
 * T before emitting it.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

internal suspend inline fun <reified T> FlowCollector<T?>.postAndEmitSource(
    api: ApiClient,
    path: String,
    body: Map<*, *>,
    params: Map<*, *>,
    authorize: Boolean,
) {
    val resp = api.sendRequest("POST", path, body, params, authorize)
    // The anonymous TypeReference subclass captures the reified T, with its generic arguments, for
    // the conversion.
    emit(ApiClient.objectMapper.convertValue(resp, object : TypeReference<T>() {}))
}
