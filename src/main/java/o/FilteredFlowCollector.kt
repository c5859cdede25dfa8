/*
 * Forwards only the non-null second element of each pair to the wrapped collector.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class FilteredFlowCollector<T>(
    private val collector: FlowCollector<T>,
    private val source: NonNullFlow<T>,
) : FlowCollector<Pair<Int, T?>> {
    override suspend fun emit(value: Pair<Int, T?>) {
        collector.emit(value.second ?: return)
    }
}
