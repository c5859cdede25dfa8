package o

import kotlinx.coroutines.flow.FlowCollector

class StringValueCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<Any?> {

    /**
     * A null value is skipped too; any non-CachedResponse value throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        // records without json content are skipped
        (value as CachedResponse?)?.responseJson?.let { collector.emit(it) }
    }
}
