/*
 * Adapts an untyped flow into a flow of lists of maps: collecting it collects the source through
 * MapConvertingCollector, converting each element on emission.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapConvertingFlow(
    private val source: Flow<Any?>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        source.collect(MapConvertingCollector(collector, reference))
    }
}
