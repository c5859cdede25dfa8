/*
 * Looks up the first cached response for a URL, keyed by its params and the event id, decodes the
 * JSON body into a list of maps, and emits it, or null when nothing arrives.
 */
package com.prirero.android.fragments

import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take

class EventFlowLoader(
    private val api: ApiClient,
    private val url: String?,
    private val params: Map<String, Any>
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // The event is a lateinit property and may not be set yet.
        val event = try {
            api.event
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        // An unset event yields an empty id in the cache key.
        val eid = if (event != null) event.appEIDPID else ""
        val ref = EventMapListTypeRef()
        // Map hashCode depends on the contents, so equal params select the same cache entry;
        // take(1) ends the read after one value.
        val raw = api.service.responseCache().read(url, params.hashCode(), eid)
            .distinctUntilChanged()
            .take(1)
        // Reading and decoding run on api.dispatcher; firstOrNull gives null when the cache flow
        // emits no body.
        val result = ReadValueFlow(ApiBodyFlow(raw), ref)
            .flowOn(api.dispatcher)
            .firstOrNull()
        collector.emit(result)
    }
}
