/*
 * Looks up stored responses for a path in the client's database, keyed by the context and the
 * current event, and emits one result. The query passes through ContextValueFlow and ValueReadFlow
 * on the client's dispatcher.
 */
package o

import core.ApiClient

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take

suspend fun FlowCollector<Any?>.loadConversationDetails(
    client: ApiClient,
    path: String,
    context: Map<*, *>
) {
    // Equal context maps give the same hash code and so share the same cache key.
    val hashKey = context.hashCode()
    // Without an event the cache lookup uses an empty id
    val eid = client.currentEvent.let { if (it != null) it.appEIDPID else "" }

    val target = ContextValueType()
    val query = client.database.dao().getResponses(path, hashKey, eid)

    val flow = ValueReadFlow(
        flow = ContextValueFlow(
            flow = query.distinctUntilChanged().take(1)
        ),
        reference = target
    ).flowOn(client.dispatcher)

    // Emits null if the flow completes without a value.
    emit(flow.firstOrNull())
}
