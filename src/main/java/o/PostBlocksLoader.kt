/*
 * Performs one POST request through ApiClient and emits the response to the given collector,
 * converted to a list of block infos. Because it is a suspend function taking a collector, it can
 * serve as the body of a flow builder.
 */
package o

import core.ApiClient

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector

class PostBlocksLoader(
    private val api: ApiClient,
    private val path: String,
    private val query: Map<String, String>,
    private val body: Map<String, Any>,
    private val useCache: Boolean,
    private val typeReference: TypeReference<List<BlockInfo<*, *>>>,
) : suspend (FlowCollector<List<BlockInfo<*, *>>>) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<List<BlockInfo<*, *>>>,
    ) {
        val data = api.request(
            method = "POST",
            url = path,
            headers = query,
            params = body,
            cache = useCache,
        )
        // The already-fetched response is mapped into typed objects. A mismatch throws, and
        // nothing is emitted.
        val blockInfos: List<BlockInfo<*, *>> = ApiClient.mapper.convertValue(data, typeReference)
        collector.emit(blockInfos)
    }
}
