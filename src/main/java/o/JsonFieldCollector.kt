package o

import kotlinx.coroutines.flow.FlowCollector

// Forwards only the non-null text of each context.
class JsonFieldCollector(
    private val downstream: FlowCollector<String>,
) : FlowCollector<JsonReadContext?> {
    override suspend fun emit(value: JsonReadContext?) {
        // A null context and a null read are both skipped.
        val field = value?.read
        if (field != null) {
            downstream.emit(field)
        }
    }
}
