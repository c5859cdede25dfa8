package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

/**
 * Deserializes each emitted string with the repository's mapper and passes the result on.
 */
class ReadValueCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {
    /**
     * Each string is parsed on its own; a parse error propagates and ends the flow.
     */
    override suspend fun emit(value: String) {
        collector.emit(SourceRepository.mapper.readValue(value, reference))
    }
}
