/*
 * Forwards each cached response's JSON string downstream, dropping items that are null or lack
 * JSON.
 */
package api

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class ContextStringCollector(private val collector: FlowCollector<String>) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        value?.responseJson?.let { collector.emit(it) }
    }
}
