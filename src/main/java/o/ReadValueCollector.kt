package o

import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns nullable payloads into plain strings, so downstream parsers never receive null.
 */
class ReadValueCollector(private val collector: FlowCollector<String>) : FlowCollector<JsonPayload?> {
    // Forwards the JSON text only when a payload carries one.
    override suspend fun emit(value: JsonPayload?) {
        value?.json?.let { collector.emit(it) }
    }
}
