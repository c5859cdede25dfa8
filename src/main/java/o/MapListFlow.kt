/*
 * Flow adapter whose collectors receive lists of maps parsed from the source's JSON strings.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapListFlow(
    private val source: Flow<String>,
    private val typeReference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, *>?>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, *>?>>) {
        // The source is collected afresh on every collect call.
        source.collect(MapListCollector(collector, typeReference,))
    }

}
