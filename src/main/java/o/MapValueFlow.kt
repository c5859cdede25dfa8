/*
 * Exposes one key's FilterOptions from a map flow by wrapping each downstream collector in a
 * MapValueCollector, so every collect subscribes to the source again.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapValueFlow(
    private val source: Flow<Map<String, FilterOptions>>,
    private val key: String,
) : Flow<FilterOptions> {

    override suspend fun collect(collector: FlowCollector<FilterOptions>) {
        return source.collect(MapValueCollector(collector, key))
    }

}
