/*
 * Emits the cached response for a path, parameter hash and event id, parsed as a list of maps, or
 * null if none is found.
 */
package o

import core.ApiClient

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take

suspend inline fun FlowCollector<Any?>.emitFirstOrNull(client: ApiClient,
                                                       path: String,
                                                       params: Map<String, Any?>) {
  // The params enter the lookup only through their hashCode.
  val paramsHash = params.hashCode()
  // event is lateinit; an unset event means an empty id
  val eventId = try {
    client.event.appEIDPID
  } catch (e: UninitializedPropertyAccessException) {
    ""
  }
  val reference = object : ReadTypeReference() {}

  // take(1) comes before the null filter, so only the first record read counts and a null one
  // yields null.
  val firstOrNull = client.database.responseDao()
    .read(path, paramsHash, eventId)
    .distinctUntilChanged()
    .take(1)
    .let(::DistinctEventFlow)
    .let { ParsedEventFlow(it, reference) }
    .flowOn(client.context)
    .firstOrNull()

  emit(firstOrNull)
}
