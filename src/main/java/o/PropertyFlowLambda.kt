/*
 * Suspend function object that looks up the stored response for its key and emits one converted
 * value to the collector it is given, ignoring its second argument. The DAO flow yields the
 * response, StringValueFlow turns it into json strings, and MapReadFlow takes those strings with a
 * MapTypeReference. The chain runs on the repository dispatcher.
 */
package o

import app.EventRepository

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take

class PropertyFlowLambda(
    private val repository: EventRepository,
    private val key: String
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        prireRoFlow(
            key,
            collector
        )
    }

    private suspend fun prireRoFlow(
        key: String,
        collector: FlowCollector<Any?>
    ) {
        // an event that has not been set yet gives an empty id
        val appEidPid = try {
            repository.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        val mapReference = MapTypeReference()
        // Only the first item is taken, so the query is observed for a single emission and does
        // not keep listening.
        val flow = repository.database.prireRoDao().getResponses(key, 0, appEidPid)
            .distinctUntilChanged()
            .take(1)

        val property = MapReadFlow(
            StringValueFlow(
                flow
            ),
            mapReference
        ).flowOn(repository.dispatcher)
            .firstOrNull()

        // Emits null when the chain produces no item.
        collector.emit(property)
    }
}
