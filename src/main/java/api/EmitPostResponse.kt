/*
 * Sends a POST with the query and headers, converts the response body to the requested type with
 * the shared mapper, and emits it once.
 */
package api

import core.ApiClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.emitPostResponse(
    api: ApiClient,
    url: String,
    query: Map<String, Any?>,
    headers: Map<String, Any?>,
    secure: Boolean,
    type: TypeReference<Any?>
) {
    val body = api.send("POST", url, query, headers, secure)
    val value = ApiClient.objectMapper().convertValue(body, type)
    emit(value)
}
