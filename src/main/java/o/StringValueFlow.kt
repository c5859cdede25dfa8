/*
 * Flow adapter that hands each source item's json text downstream through StringValueCollector,
 * dropping items without it.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringValueFlow(
    private val source: Flow<Any?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(
            StringValueCollector(
                collector
            )
        )
    }
}
