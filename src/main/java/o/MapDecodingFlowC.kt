package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that uses Jackson to deserialize into [Map]<[String], [Any]> the [String] items that are
 * coming in a wrapped [Flow].
 */
internal class MapDecodingFlowC(
    private val flow: Flow<String>,
    private val reference: TypeReference<Map<String, Any?>>
) : Flow<Map<String, Any?>> {

    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        // A Jackson parse failure ends this collection with that exception.
        flow.collect(MapDecodingCollectorC(collector, reference))
    }
}
