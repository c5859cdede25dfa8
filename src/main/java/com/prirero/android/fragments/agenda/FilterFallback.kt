/*
 * Serves a fallback from the local cache: looks up the stored response by endpoint, request-body
 * hash and event id, runs it through ReadValueFlow and ParsingFlow, and emits the first result or
 * null.
 */
package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import core.ApiClient

class FilterFallback(private val dataSource: ApiClient, private val endpoint: String, private val bodyWithRequiredParams: Map<String, Any>) {
    // Emits the locally stored response for this endpoint and request body
    suspend fun handle(collector: FlowCollector<Any?>, e: Throwable) {
        val hash = bodyWithRequiredParams.hashCode()
        val eventId = dataSource.event?.appEIDPID ?: ""
        val typeRef = FilterCategoryTypeReference()
        val readCached = dataSource.cache.dao().read(endpoint, hash, eventId)
        // flowOn runs the upstream chain on the client's dispatcher; firstOrNull yields null when
        // nothing is emitted.
        val cachedData = ParsingFlow(ReadValueFlow(readCached.distinctUntilChanged().take(1)), typeRef).flowOn(dataSource.dispatcher).firstOrNull()
        collector.emit(cachedData)
    }
}
