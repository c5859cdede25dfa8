/*
 * Passes the responseJson of each non-null CachedResponse to the wrapped String collector and
 * skips the rest.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class ContextStringCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) =
        value?.responseJson?.let { collector.emit(it) } ?: Unit
}
