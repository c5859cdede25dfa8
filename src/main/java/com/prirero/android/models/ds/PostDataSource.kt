/*
 * Reads the cached response for a POST request, keyed by endpoint, body hash code and session id.
 * It passes that response through CachePayloadFlow and DecodedPayloadFlow on the api dispatcher,
 * then emits the first decoded value. If no value arrives, it emits null.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import core.ApiClient as RemoteApi

internal class PostDataSource<T>(
    private val api: RemoteApi,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, Any?>,
    private val type: Class<T>
) {
    suspend operator fun invoke(
        collector: FlowCollector<T?>,
        e: Throwable
    ) {
        // Bodies that are equal as maps give equal hash codes, so repeated identical requests look
        // up the same cache key.
        val hCode = bodyWithRequiredParams.hashCode()
        // The session's appEIDPID is only read while logged in.
        val eid = if (api.isLoggedIn()) api.session().appEIDPID else ""

        val typeRef = PayloadTypeReference(type)

        // Decode the first cached payload for this request
        api.cache()
            .dao()
            .read(endpoint, hCode, eid)
            .distinctUntilChanged()
            .take(1)
            .let(::CachePayloadFlow)
            .let { payloadFlow ->
                DecodedPayloadFlow(payloadFlow, typeRef)
            }
            .flowOn(api.dispatcher())
            .firstOrNull()
            .let { data: T? ->
                collector.emit(data)
            }
    }
}
