/*
 * Sends a POST request through the ApiClient, converts the response into the type that typeRef
 * describes, and emits the result into the enclosing flow.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

private suspend fun FlowCollector<Any?>.decodeAndEmit(
    apiClient: ApiClient,
    endpoint: String,
    bodyWithRequiredParams: Map<String, Any?>,
    additionalHeaders: Map<String, Any?>,
    cache: Boolean,
    typeRef: TypeReference<Any?> = ReloadTypeRef()
) {
    val response = apiClient.request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache)
    // convertValue maps the returned object directly, unlike readValue on cached text elsewhere.
    val value = ApiClient.mapper().convertValue(response, typeRef)
    emit(value)
}
