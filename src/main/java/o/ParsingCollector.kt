/*
 * Reads each value as a JSON string with SourceRepository's shared mapper and the type reference;
 * a non-String value throws ClassCastException before anything is emitted.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient as SourceRepository
import kotlinx.coroutines.flow.FlowCollector

class ParsingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<*>
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) = collector.emit(
        SourceRepository.mapper().readValue(value as String, reference) as T
    )
}
