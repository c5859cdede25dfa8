/*
 * Looks up a cached response by URL, header hash and event id, then emits at most one ReadFlow
 * result typed as a list of maps, or null if none arrives.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import core.ApiClient
class LoadFlowLambda(private val apiClient: ApiClient, private val url: String,
                     private val headers: Map<String,String>): suspend (FlowCollector<List<Map<String,Any?>>?>, Throwable) -> Unit {
  override suspend fun invoke(collector: FlowCollector<List<Map<String,Any?>>?>, cause: Throwable) {
    // Headers reach the lookup only as their map hash code.
    val hashCode = headers.hashCode()
    // event is a lateinit property; an empty id is used while it is not set
    val event = try { apiClient.event } catch (e: UninitializedPropertyAccessException) { null }
    val eventId = if (event != null) event.appEIDPID else ""
    val reference = ListMapTypeReference()
    val flow = apiClient.repository.dao().read(url, hashCode, eventId).distinctUntilChanged().take(1)
    // flowOn runs the DAO read and ReadFlow upstream on apiClient.context, and firstOrNull yields
    // null when the flow ends empty.
    collector.emit(ReadFlow(ContextStringFlow(flow), reference).flowOn(apiClient.context).firstOrNull())
  }
}
