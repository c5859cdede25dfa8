/*
 * Wraps a flow of JSON strings so collectors receive each string parsed into a list of maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonParsingFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        // Nothing is parsed until collect runs, and each upstream string is parsed once per
        // collection.
        flow.collect(JsonParsingCollector(collector, reference))
    }
}
