/*
 * Parses the cached JSON for a key, parameter hash and current event into a NoteDocument on the
 * client's dispatcher, then emits it, or null.
 */
package o

import core.ApiClient as RemoteSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take

// Emits the first document decoded from the cache entry for the given key, parameters and event.
class CachedLoadFlow(
    private val remoteSource: RemoteSource,
    private val key: String,
    private val params: Map<String, Any?>,
) {
    suspend fun collectTo(collector: FlowCollector<Any?>) {
        val paramsHash = params.hashCode()
        val eventId = remoteSource.currentEvent.let { event -> if (event != null) event.appEIDPID else "" }

        val documentType = NoteDocumentType()
        val stringFlow = remoteSource.store.cache.read(key, paramsHash, eventId)

        // take(1) runs before null responses and missing JSON are dropped, so a first value
        // without JSON leaves the flow empty.
        val decodingFlow = NoteDocumentFlow(JsonFieldFlow(stringFlow.distinctUntilChanged().take(1)), documentType)
            .flowOn(remoteSource.dispatcher)

        // An empty flow makes firstOrNull return null, and that null is still emitted.
        val result = decodingFlow.firstOrNull()
        collector.emit(result)
    }
}
