package o

import kotlinx.coroutines.flow.FlowCollector

class StringValueCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<Any?> {

    /**
     * A null value is skipped too; any non-JsonRecord value throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        // records without json content are skipped
        (value as JsonRecord?)?.json?.let { collector.emit(it) }
    }
}
