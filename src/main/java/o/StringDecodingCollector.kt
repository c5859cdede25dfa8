/*
 * Wraps a collector so each emitted JSON string is parsed by the shared mapper into the referenced
 * type before being passed on.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient as SearchContext
import kotlinx.coroutines.flow.FlowCollector

class StringDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(SearchContext.mapper().readValue(value, reference))
    }
}
