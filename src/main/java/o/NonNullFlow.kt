/*
 * Exposes a flow of counter/value pairs as a flow of values, skipping pairs whose value is null.
 */
package o

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullFlow<T>(
    private val flow: Flow<Pair<Int, T?>>
) : Flow<T> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(FilteredFlowCollector(collector, this))
    }
}
