/*
 * Emits the first cached response for a key, parsed into a map, or emits null when the read ends
 * without one.
 */
package api

import core.ApiClient

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take

suspend fun FlowCollector<Any?>.emitFirstDescription(api: ApiClient, key: String, map: Map<String, Any?>) {
    val eid = map.hashCode()
    // event is set late; until it is, an empty id is used
    val eventId = try {
        api.event.appEIDPID
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }
    // take(1) applies before responses without JSON are dropped, so if the first response has no
    // JSON, data is null.
    val flow = api.store.dao().read(key, eid, eventId).distinctUntilChanged().take(1)
    val data = TypedMapFlow(ContextStringFlow(flow), MapTypeReference()).flowOn(api.dispatcher).firstOrNull()
    emit(data)
}
