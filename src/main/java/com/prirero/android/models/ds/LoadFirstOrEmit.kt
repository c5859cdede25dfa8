/*
 * Reads the stored response for an endpoint and request body from the local database, turns it
 * into text and decodes it with CachedTypeRef on the client's IO context. It then emits the first
 * decoded value, or null when the read yields nothing usable.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import core.ApiClient

private suspend fun FlowCollector<Any?>.loadFirstOrEmit(
    apiClient: ApiClient,
    endpoint: String,
    bodyWithRequiredParams: Map<String, Any?>
) {
    // The cache key uses Map.hashCode, which sums the entry hashes, so equal maps give equal keys
    // whatever their insertion order.
    val requestBodyHash = bodyWithRequiredParams.hashCode()
    val withSession = if (apiClient.hasAppEid()) {
        apiClient.sessionInfo().appEIDPID
    } else {
        ""
    }
    val typeRef = CachedTypeRef()
    emit(
        ReloadDecodingFlow(
            ReloadStringFlow(
                apiClient.database().dao().read(endpoint, requestBodyHash, withSession)
                    .distinctUntilChanged()
                    .take(1)
            ),
            typeRef
        )
            .flowOn(apiClient.ioContext())
            // Get the first value
            .firstOrNull()
    )
}
