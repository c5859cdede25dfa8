package o

import com.prirero.android.fragments.BlockInfoListType
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take

/**
 * What a failed block page POST emits instead: the block list cached for the same [url] and
 * prepared [params] (keyed by their hash and the open event), or, with none cached, the failure
 * goes on.
 */
class PostBlocksFallback(
    private val repository: Repository,
    private val url: String,
    private val params: Map<String, Any>
) : suspend (FlowCollector<List<BlockInfo<*, *>>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>>, error: Throwable) {
        val owner = repository.event?.appEIDPID ?: ""
        val cached = repository.database.read(url, params.hashCode(), owner).distinctUntilChanged().take(1)
        val blocks = ParsedFlow(ContextStringFlow(cached), BlockInfoListType())
            .flowOn(repository.dispatcher)
            .firstOrNull()
        collector.emit(blocks ?: throw error)
    }
}
