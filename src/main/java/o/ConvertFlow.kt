package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Convert from a raw flow to a list of maps.
 */
class ConvertFlow(
    private val source: Flow<Any?>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {
    /**
     * Cold: every collect starts a fresh collection and conversion of the source.
     */
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) =
        source.collect(ConvertValueCollector(collector, reference))
}
