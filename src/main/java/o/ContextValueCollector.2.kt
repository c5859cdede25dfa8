package o

import kotlinx.coroutines.flow.FlowCollector

internal class ContextValueCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<JsonPayload?> {
    /**
     * Dropped values cause no emission, so downstream may receive nothing.
     */
    override suspend fun emit(value: JsonPayload?) {
        // Skip missing payloads and payloads without JSON
        value?.json?.let { downstream.emit(it) }
    }
}
