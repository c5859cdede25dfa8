/*
 * Performs a GET through the API client, converts the returned body into the requested type and
 * emits it once to the receiving collector.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import core.ApiClient

suspend fun <T> FlowCollector<T>.emitFetched(
    dataRequester: ApiClient,
    endpoint: String,
    additionalHeaders: Map<*, *>,
    cache: Boolean,
    typeRef: TypeReference<T>
) {
    val body = dataRequester.request(
        method = "GET",
        url = endpoint,
        headers = additionalHeaders,
        cache = cache
    )

    // Conversion failures throw before anything is emitted.
    val bodyMapped: T = ApiClient.Json.mapper().convertValue(body, typeRef)
    emit(bodyMapped)
}
