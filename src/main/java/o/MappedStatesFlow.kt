/*
 * Wraps an untyped flow and converts each emitted value into a string-keyed map with Jackson's
 * convertValue, using the given type reference. If a value cannot be converted, collect throws.
 */
package o

import com.prirero.android.utils.ObjectMapperFactory

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedStatesFlow(
    val source: Flow<Any?>,
    val type: TypeReference<Map<String, Any>>,
) : Flow<Map<String, Any>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
        source.collect {
            collector.emit(ObjectMapperFactory.getObjectMapper().convertValue<Map<String, Any>>(it, type))
        }
    }
}
