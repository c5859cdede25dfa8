/*
 * Reads the value stored for the key and current event id once, parses it into a list of maps, and
 * emits it or null to the collector.
 */
package o

import core.ApiClient as EventSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take

internal class FirstEventCollector(private val source: EventSource, private val key: String) {

    suspend fun collectInto(collector: FlowCollector<List<Map<String, Any>>?>) {
        // Without a current event the lookup uses an empty id.
        val event = source.currentEvent
        val type = if (event != null) event.appEIDPID else ""
        val valueChanges = source.repository.dao().read(key, 0, type)
            .distinctUntilChanged()
            .take(1)

        val distinctFlow = DistinctEventFlow(valueChanges)
        val parsedFlow = ParsedEventFlow(distinctFlow, object : ReadTypeReference() {})
        val parsedFlowOn = parsedFlow.flowOn(source.dispatcher)

        // firstOrNull emits null if nothing arrives before completion.
        collector.emit(parsedFlowOn.firstOrNull())
    }
}
