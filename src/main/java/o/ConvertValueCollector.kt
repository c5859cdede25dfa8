package o

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient as SourceRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts each emitted value with the repository's mapper and passes the result on.
 */
class ConvertValueCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<Any?> {
    /**
     * Converts an already parsed value into T without a string round trip; a mismatch throws.
     */
    override suspend fun emit(value: Any?) {
        collector.emit(SourceRepository.mapper.convertValue(value, reference))
    }
}
