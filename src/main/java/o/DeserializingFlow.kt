/*
 * Exposes a flow of JSON strings as a flow of block info lists. Collecting it collects the string
 * flow through a DeserializingCollector, so each string is parsed as it arrives, in upstream
 * order.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeserializingFlow(
    private val blockInfoFlow: Flow<String>,
    private val typeReference: TypeReference<List<BlockInfo<*, *>>>,
) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        blockInfoFlow.collect(
            DeserializingCollector<Any?>(
                collector = collector,
                typeReference = typeReference,
            )
        )
    }
}
