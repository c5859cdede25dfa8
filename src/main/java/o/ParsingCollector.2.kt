package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

internal class ParsingCollector<T>(
    private val downstream: FlowCollector<List<Map<String, Any>>>, private val reference: TypeReference<List<Map<String, Any>>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a String throws ClassCastException, and malformed JSON makes Jackson
        // throw. Both reach the collector.
        val event = EventSource.objectMapper().readValue(value as String, reference)
        downstream.emit(event)
    }
}
