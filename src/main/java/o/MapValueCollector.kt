/*
 * Forwards one key's entry from each emitted map downstream, emitting empty FilterOptions when the
 * key is absent.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class MapValueCollector(
    private val collector: FlowCollector<FilterOptions>,
    private val key: String,
) : FlowCollector<Map<String, FilterOptions>> {
    override suspend fun emit(value: Map<String, FilterOptions>) {
        collector.emit(value[key] ?: FilterOptions(emptyMap()))
    }

}
