/*
 * Maps a flow of possibly-null cached responses to their JSON strings and drops entries that have
 * none.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadContextStringFlow(
    private val flow: Flow<CachedResponse?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(ReadContextStringCollector<Any?>(collector))
    }
}
