/*
 * Adapts a flow of cached responses into a flow of their JSON strings; nothing runs until it is
 * collected.
 */
package api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class ContextStringFlow(private val source: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ContextStringCollector(collector))
    }
}
