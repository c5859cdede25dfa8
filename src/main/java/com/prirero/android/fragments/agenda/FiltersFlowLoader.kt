/*
 * Fetches filter categories from an endpoint once. It reads the raw source, parses it into a list
 * of FilterCategory on the repository's I/O context, and emits the first parsed value, or null if
 * none arrives, to the given collector.
 */
package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import core.ApiClient

class FiltersFlowLoader(private val repository: ApiClient, private val endpoint: String) {

    suspend fun load(emitter: FlowCollector<List<FilterCategory>?>) {

        // Without a session, the read uses an empty event id instead of the event's appEIDPID.
        val eventId = if (repository.hasSession()) repository.event.appEIDPID else ""

        val source = repository.api
            .read(endpoint, 0, eventId)
            .distinctUntilChanged()
            .take(1)

        val flow = ParsingFlow(
            ReadValueFlow(source),
            FilterCategoryTypeReference()
        ).flowOn(repository.ioContext)

        emitter.emit(flow.firstOrNull())
    }
}
