/*
 * Serves a cached response for the endpoint when a load fails. handle ignores the error it is
 * given and emits exactly one value, built from the cache store.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take
import core.ApiClient
internal class ReloadFallback(
    private val apiClient: ApiClient,
    private val endpoint: String,
) {
    // Emits the first stored entry for the endpoint, parsed from its JSON body.
    suspend fun handle(collector: FlowCollector<Any?>, e: Throwable) {
        // The cache read is scoped to the session owner when a session exists; otherwise the owner
        // is empty.
        val owner = if (apiClient.hasSession()) apiClient.session().appEIDPID else ""

        // With no stored entry or a null responseJson, mapNotNull drops the item and firstOrNull
        // gives null; parsing runs on apiClient.context.
        val flow: Any? =
            apiClient.cacheStore()
                .responses()
                .read(endpoint = endpoint, filter = 0, owner = owner)
                .distinctUntilChanged()
                .take(1)
                .mapNotNull { it?.responseJson }
                .map { ApiClient.mapper().readValue(it, ObjectTypeReference()) }
                .flowOn(apiClient.context)
                .firstOrNull()

        // Null is emitted when nothing was cached, and the error is not rethrown.
        collector.emit(flow)
    }
}
