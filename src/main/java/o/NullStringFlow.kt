package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that emits the JSON [String] of every item of a wrapped [Flow],
 * skipping null items and items without one.
 */
internal class NullStringFlow(
    private val flow: Flow<CachedResponse?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collection wraps the caller's collector in a new filter.
        flow.collect(NullStringFilterCollector(collector))
    }
}
