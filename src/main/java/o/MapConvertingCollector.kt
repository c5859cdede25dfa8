/*
 * Wraps a collector so each emitted value is converted by the shared mapper into the referenced
 * type before being passed on.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient as SearchContext
import kotlinx.coroutines.flow.FlowCollector

class MapConvertingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(SearchContext.mapper().convertValue(value, reference))
    }
}
