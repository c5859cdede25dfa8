/*
 * Parses each JSON string from the upstream flow into a block list with the given Jackson type
 * reference, wrapping each downstream collector in ParsingCollector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParsedFlow(
    private val upstream: Flow<String>,
    private val reference: TypeReference<*>
) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) =
        upstream.collect(ParsingCollector(collector, reference))
}
