package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads from a string flow to deserialize into a list of maps.
 */
class ReadFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {
    /**
     * Cold: every collect starts a fresh collection of the source.
     */
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) =
        source.collect(ValueReadCollector(collector, reference))
}
