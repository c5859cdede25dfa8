/*
 * Forwards a cached response's JSON text downstream and skips null responses or null JSON.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class ReadContextStringCollector<T>(
    private val collector: FlowCollector<String>,
) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        value?.responseJson?.also { collector.emit(it) }
    }
}
