/*
 * Serves as the error fallback for agenda row loading: after a source fetch fails, it reads the
 * stored response for the same endpoint and request parameters and emits its decoded rows instead.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take

import core.ApiClient as DataRequester

class AgendaSlotsLoadFallback(
    private val dataRequester: DataRequester,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, String>
) {

    /**
     * Emits exactly one value: the decoded list, or null when the store emits nothing or the
     * stored response has no JSON.
     */
    suspend operator fun invoke(
        collector: FlowCollector<List<BaseAgendaRowInfo>?>,
        cause: Throwable
    ) {
        // Equal parameter maps hash equally, so the same request finds the same cache entry.
        val receiverId = bodyWithRequiredParams.hashCode()
        val appEid = if (dataRequester.isSignedIn) dataRequester.session.appEIDPID else ""
        // The anonymous subclass keeps the generic list type at runtime for Jackson.
        val typeRef = object : TypeReference<List<BaseAgendaRowInfo>>() {}
        // failed to load from source -> load from cache
        collector.emit(
            dataRequester
                .cache()
                .store()
                .read(endpoint, receiverId, appEid)
                .distinctUntilChanged()
                .take(1)
                .mapNotNull { it?.responseJson }
                .map { DataRequester.JsonHelper.mapper().readValue(it, typeRef) }
                .flowOn(dataRequester.dispatcher())
                .firstOrNull()
        )
    }
}
