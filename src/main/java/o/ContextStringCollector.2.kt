package o

import kotlinx.coroutines.flow.FlowCollector

class ContextStringCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {

    override suspend fun emit(value: CachedResponse?) {
        val text = value?.body

        // Null responses and missing bodies are dropped rather than emitted as empty.
        if (text != null) {
            collector.emit(text)
        }
    }
}
