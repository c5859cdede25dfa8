package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class MapValueCollector(
        private val collector: FlowCollector<Map<String, Any?>>,
        private val reference: TypeReference<Map<String, Any?>>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Invalid JSON throws here, and nothing is emitted for that value.
        val map: Map<String, Any?> = SourceRepository.objectMapper().readValue(value, reference)
        collector.emit(map)
    }

}
