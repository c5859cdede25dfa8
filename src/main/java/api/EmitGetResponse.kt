/*
 * Performs a GET request, passing the query map as headers and the secure flag as the cache
 * setting, then converts and emits the body.
 */
package api

import core.ApiClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.emitGetResponse(
    api: ApiClient,
    url: String,
    query: Map<String, Any?>,
    secure: Boolean,
    type: TypeReference<Any?>
) {
    val body = api.request("GET", url, headers = query, cache = secure)
    val value = ApiClient.objectMapper().convertValue(body, type)
    emit(value)
}
