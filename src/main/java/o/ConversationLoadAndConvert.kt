/*
 * Sends a POST through the client, has Jackson convert the response to the referenced type, and
 * emits the result into the collector.
 */
package o

import core.ApiClient

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <T> conversationLoadAndConvert(
    collector: FlowCollector<T>,
    client: ApiClient,
    url: String,
    body: Map<String, Any?>,
    headers: Map<String, Any?>,
    cache: Boolean,
    reference: TypeReference<T>
) {
    // The cast fails unless the request returns a non-null String, and nothing here catches that
    // failure.
    val response = client.request("POST", url, body, headers, cache) as String
    collector.emit(ApiClient.objectMapper().convertValue(response, reference))
}
