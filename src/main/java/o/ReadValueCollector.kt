package o

import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns nullable payloads into plain strings, so downstream parsers never receive null.
 */
class ReadValueCollector(private val collector: FlowCollector<String>) : FlowCollector<CachedResponse?> {
    // Forwards the JSON text only when a payload carries one.
    override suspend fun emit(value: CachedResponse?) {
        value?.responseJson?.let { collector.emit(it) }
    }
}
