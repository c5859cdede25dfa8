package o

import kotlinx.coroutines.flow.FlowCollector

class ReadContextStringCollector<T>(
    private val collector: FlowCollector<String>,
) : FlowCollector<JsonReadContext?> {
    override suspend fun emit(value: JsonReadContext?) {
        // Null contexts and null read values are dropped, not forwarded.
        value?.read?.also { collector.emit(it) }
    }
}
