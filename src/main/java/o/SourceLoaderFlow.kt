package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.ds.SourceLoader
import kotlinx.coroutines.flow.FlowCollector

/**
 * An enum source's page: emits the source's inline block list once, converted with [reference];
 * nothing goes over the network.
 */
class SourceLoaderFlow(
    private val loader: SourceLoader,
    private val reference: TypeReference<List<BlockInfo<*, *>>>
) : suspend (FlowCollector<List<BlockInfo<*, *>>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        collector.emit(loader.loadSourceBlock(reference))
    }
}
