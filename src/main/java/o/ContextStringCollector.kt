package o

import kotlinx.coroutines.flow.FlowCollector

class ContextStringCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<JsonReadContext?> {
    /**
     * Skips null contexts and contexts whose read is null.
     */
    override suspend fun emit(value: JsonReadContext?) =
        value?.read?.let { collector.emit(it) } ?: Unit
}
