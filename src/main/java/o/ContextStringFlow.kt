/*
 * Turns a flow of nullable cached responses into their JSON strings through
 * ContextStringCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContextStringFlow(
    private val upstream: Flow<CachedResponse?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) =
        upstream.collect(ContextStringCollector(collector))
}
