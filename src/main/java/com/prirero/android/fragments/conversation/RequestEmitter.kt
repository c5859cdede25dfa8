/*
 * Sends a POST through the API client and emits the result once, converted to the caller's type.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient
internal suspend fun <T> FlowCollector<T>.emitRequest(
        apiClient: ApiClient,
        requestUrl: String,
        requestParams: Map<String, Any?>,
        extraHeaders: Map<String, String>,
        native: Boolean,
        typeReference: TypeReference<T>
) {
    // convertValue reshapes the returned object instead of parsing a string. If that object does
    // not fit T, it throws before anything is emitted.
    val value: T = apiClient.request(
            "POST",
            requestUrl,
            requestParams,
            extraHeaders,
            native
    )
            .run { ApiClient.objectMapper.convertValue(this, typeReference) }

    emit(value)
}
