/*
 * Turns a flow of cached responses into a flow of their JSON text, skipping responses that have
 * none.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonFieldFlow(private val source: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(JsonFieldCollector(collector))
    }
}
