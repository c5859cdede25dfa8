/*
 * Sends a GET request through ApiClient, converts the response with ApiClient's ObjectMapper to
 * the TypeReference's type, and emits it. Failures propagate to the caller and are not reported
 * here.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import core.ApiClient
class ListNavFragmentLoadDefault7(
    private val client: ApiClient,
    private val url: String,
    private val map: Map<*, *>?,
    private val authenticated: Boolean,
    private val reference: TypeReference<*>
) {

    suspend fun collectInto(collector: FlowCollector<Any?>) {
        val response = client.request("GET", url, null, map, authenticated)
        val data = ApiClient.objectMapper().convertValue(response, reference)

        collector.emit(data)
    }
}
