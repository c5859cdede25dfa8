/*
 * Maps cached responses to their JSON text, skipping null responses or missing JSON.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadValueFlow(private val source: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ReadValueCollector(collector))

    }
}
