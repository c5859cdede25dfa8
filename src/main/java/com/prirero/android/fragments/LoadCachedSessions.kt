/*
 * Reads the cached response for a URL and its params, wraps it for parsing into a list of maps,
 * and emits the first result, or null if none arrives.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import core.ApiClient

suspend fun FlowCollector<Any?>.loadCachedSessions(
    client: ApiClient,
    url: String,
    params: Map<String, Any>
) {
    // the cache entry is keyed by the hash of the request params
    val hash = params.hashCode()
    val appEIDPID = client.event?.appEIDPID ?: ""
    // take(1) stops after the first distinct cache value, and flowOn runs the read and the
    // wrapping flows on the client's dispatcher.
    emit(
        ParsingFlow(
            BodyFlow(
                client.repository.cache.read(url, hash, appEIDPID).distinctUntilChanged().take(1)
            ),
            ListOfMapsType()
        )
            .flowOn(client.dispatcher).firstOrNull()
    )
}
