/*
 * Runs a keyed query, decodes the first CachedResponse JSON into the result type, and emits it, or
 * emits null if the query ends without a value.
 */
package o

import core.ApiClient

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take

internal suspend fun FlowCollector<Any?>.queryDistinct(client: ApiClient, key: String, params: Map<*, *>) {
	val requestHashCode = params.hashCode()
	val eventIdentifier = client.event?.run { appEIDPID } ?: ""

	val converter = ResultTypeReference()
	val value = client.api.queryService()
		.query(key, requestHashCode, eventIdentifier)
		.distinctUntilChanged()
		.take(1)
		.let { DecodingFlow(ContextValueFlow(it), converter) }
		.flowOn(client.context)
		.firstOrNull()
	emit(value)
}
