/*
 * Re-emits the upstream flow through StringMappingCollector, so only each value's non-null
 * responseJson reaches the collector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringFlow(private val flow: Flow<Any?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(StringMappingCollector(collector))
    }
}
