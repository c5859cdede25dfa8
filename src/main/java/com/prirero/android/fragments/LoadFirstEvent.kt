/*
 * Reads the first cached layout entry for the current event and emits it to the collector as a
 * decoded list of maps. The database read passes through ContentFlow, which extracts the JSON
 * text, and then through ReadFlow, which decodes it, running on the client's dispatcher.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import core.ApiClient

suspend fun loadFirstEvent(collector: FlowCollector<List<Map<String, Any?>>?>, eventRepository: ApiClient, layoutName: String) {
    // The event is a lateinit property and may not be set yet
    val event = try {
        eventRepository.event
    } catch (e: UninitializedPropertyAccessException) {
        null
    }
    // When no event has been set, an empty id is passed to the read.
    val eventId = if (event != null) event.appEIDPID else ""
    // take(1) runs before the JSON is extracted, so null is emitted when the first row is null or
    // has no JSON.
    collector
            .emit(ReadFlow(ContentFlow(
                    eventRepository.repository.dao().read(layoutName, 0,
                            eventId)
                            .distinctUntilChanged().take(1)), object : TypeReference<List<Map<String, Any?>>>() {})
                    .flowOn(eventRepository.dispatcher)
                    .firstOrNull())
}
