/*
 * Reads one cached response for a URL from the service's response cache, decodes its JSON body
 * into a list of maps, and emits that list, or null when no body arrives.
 */
package com.prirero.android.fragments

import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take

class CountedFlowLoader(private val api: ApiClient, private val url: String?) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // The event is a lateinit property and may not be set yet.
        val event = try {
            api.event
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        // With no event set, an empty id becomes part of the cache key.
        val eid = if (event != null) event.appEIDPID else ""
        val ref = MapListTypeRef()
        // The key part is fixed at 0, where EventFlowLoader uses its params hash; take(1) stops
        // after the first distinct value.
        val raw = api.service.responseCache().read(url, 0, eid).distinctUntilChanged().take(1)
        // flowOn runs cache reading and decoding on api.dispatcher; firstOrNull yields null if the
        // flow completes without emitting.
        val result = TypedReadFlow(ApiBodyFlow(raw), ref)
            .flowOn(api.dispatcher)
            .firstOrNull()
        collector.emit(result)
    }
}
