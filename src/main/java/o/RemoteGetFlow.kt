package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector

/** GETs a block page from [url] and emits the reply once, converted with [reference]. */
class RemoteGetFlow(
    private val repository: Repository,
    private val url: String,
    private val headers: Map<String, String>,
    private val cache: Boolean,
    private val reference: TypeReference<List<BlockInfo<*, *>>>
) : suspend (FlowCollector<List<BlockInfo<*, *>>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        collector.emit(repository.loadDsGet(url, headers, cache, reference))
    }
}
