package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Unwraps cached responses into body strings; entries without a body are skipped.
 */
class ContextStringFlow(
    private val flow: Flow<CachedResponse?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        val underlying = ContextStringCollector(collector)
        flow.collect(underlying)
    }
}
