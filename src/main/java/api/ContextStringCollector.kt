package api

import kotlinx.coroutines.flow.FlowCollector

class ContextStringCollector(private val collector: FlowCollector<String>) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        // Null responses and null bodies are dropped silently, never forwarded downstream.
        value?.body?.let { collector.emit(it) }
    }
}
