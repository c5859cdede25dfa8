package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect starts a new collection of the wrapped flow. Every element is parsed to a list of
 * maps as it arrives.
 */
internal class ParsedEventFlow(
    private val flow: Flow<Any>, private val reference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        flow.collect(
            ParsingCollector(
                collector, reference
            )
        )
    }
}
