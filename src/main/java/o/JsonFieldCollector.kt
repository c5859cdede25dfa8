package o

import kotlinx.coroutines.flow.FlowCollector

// Forwards only the non-null text of each context.
class JsonFieldCollector(
    private val downstream: FlowCollector<String>,
) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        // A null context and a null read are both skipped.
        val field = value?.responseJson
        if (field != null) {
            downstream.emit(field)
        }
    }
}
