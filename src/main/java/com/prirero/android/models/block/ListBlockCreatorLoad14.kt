/*
 * Serves the cache after a load fails. It reads the entry stored for the endpoint, the request
 * body's hash and the current user, parses its JSON into list rows, and emits the rows or null.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take

// Handles a failed load by emitting the first cached value for the request.
class ListBlockCreatorLoad14(
    private val apiClient: ApiClient,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, String?>
) : suspend (FlowCollector<List<ListRowBlockInfo>?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<ListRowBlockInfo>?>, error: Throwable) {

        // The Map hashCode contract makes this key depend only on the entries, so bodies with
        // equal contents share a cache slot whatever their insertion order.
        val key = bodyWithRequiredParams.hashCode()
        val currentUserEidPid = if (apiClient.isAuthenticated()) apiClient.session.appEIDPID else ""

        val listRowTypeReference = object : TypeReference<List<ListRowBlockInfo>>() {}

        val listBlockContentFlow = apiClient.cache.reader().read(endpoint, key, currentUserEidPid)

        // take(1) stops after the first cached value. mapNotNull drops a null entry or one with no
        // JSON, which leaves the flow empty.
        val flow = listBlockContentFlow
            .distinctUntilChanged()
            .take(1)
            .mapNotNull { it?.responseJson }
            .map { ApiClient.objectMapper().readValue(it, listRowTypeReference) }
            .flowOn(apiClient.dispatcher)

        // Each call emits exactly one value: the parsed list, or null when firstOrNull finds
        // nothing usable.
        collector.emit(flow.firstOrNull())
    }
}
