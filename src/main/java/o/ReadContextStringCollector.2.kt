package o

import kotlinx.coroutines.flow.FlowCollector

class ReadContextStringCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<JsonReadContext?> {

    /**
     * A null context is skipped too, so nothing is emitted.
     */
    override suspend fun emit(value: JsonReadContext?) {
        // Contexts without a string are skipped
        value?.read?.let {
            collector.emit(it)
        }
    }
}
