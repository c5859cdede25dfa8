/*
 * Finds a stored source row by three keys: the source id, a hash of the key data and the current
 * event id. It observes only its first distinct emission, passes it through the read flows on the
 * repository's dispatcher, and emits one map or null.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take

class PropertyDescriptionLambda(
        private val repository: Repository,
        private val sourceId: String,
        private val keyData: Map<*, *>
) {

    // Emits the first stored source for this id, key hash and event, decoded to a map, or null
    suspend operator fun invoke(collector: FlowCollector<Map<String, Any?>?>, unused: Any?) {
        // Map hashCode is the sum of its entries' hashes, so equal key maps match the same row.
        val sourceHash = keyData.hashCode()
        val event = repository.event
        val eventId = if (event != null) event.appEIDPID else ""
        val reference = MapTypeReference()

        val flow = repository.database.dao()
                .observe(sourceId, sourceHash, eventId)
                .distinctUntilChanged()
                .take(1)
        val map = MapReadFlow(ReadContextStringFlow(flow), reference)
                .flowOn(repository.dispatcher)
                .firstOrNull()

        collector.emit(map)
    }

}
