/*
 * Serves a failed request from a read of stored results for the same request body, ignoring the
 * throwable. The read flow keeps its first distinct result, drops results without JSON, decodes
 * the JSON into CalendarInfo on the client's context, and emits that value or null.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take

class CalendarErrorFallback(
        private val remote: ApiClient,
        private val endpoint: String,
        private val bodyWithRequiredParams: Map<String, String>
) {
    @Suppress("UNUSED_PARAMETER")
    suspend fun invoke(collector: FlowCollector<CalendarInfo?>, t: Throwable) {
        // Map hashCode depends only on entries, so equal bodies yield the same read key.
        val id = bodyWithRequiredParams.hashCode()
        // The event is a lateinit property and may not be set yet
        val appId = try {
            remote.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        val typeRef = object : TypeReference<CalendarInfo>() {}
        val source = remote.api
                .read(endpoint, id, appId)
                .distinctUntilChanged()
                .take(1)
        val flow = CalendarTypedFlow(flow { source.collect(ReadResultFilter(this)) }, typeRef)
                .flowOn(remote.context)
        // firstOrNull gives null when no JSON result arrives, so the collector still receives one
        // value.
        collector.emit(flow.firstOrNull())
    }
}
