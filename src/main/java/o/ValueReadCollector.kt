package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class ValueReadCollector(
        private val collector: FlowCollector<Any?>,
        private val reference: TypeReference<Any?>
) : FlowCollector<String> {

    /**
     * Parses each JSON string to the requested type; a parse error stops the collection.
     */
    override suspend fun emit(value: String) {
        val jsonValue = SourceRepository.objectMapper().readValue(value, reference)
        collector.emit(jsonValue)
    }

}
