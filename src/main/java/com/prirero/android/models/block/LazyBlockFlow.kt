/*
 * Reads stored responses for an endpoint from the client's store and emits the first one, parsed
 * as generic JSON. Entries are keyed by the endpoint, the request body's hash and the session's
 * app ID.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take

class LazyBlockFlow(private val loader: ApiClient,
                    private val endpoint: String,
                    private val bodyWithRequiredParams: Map<*, *>) {
	// Emits the first stored response for this endpoint and request body, decoded
	suspend operator fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
		// Equal maps give equal hash codes, so identical request bodies look up the same stored
		// entry.
		val uniqueID = bodyWithRequiredParams.hashCode()
		// Without a session the lookup still runs, using an empty string for this key part.
		val appEIDPID = if (loader . hasSession ()) loader . session ().appEIDPID else ""

		val responseTypeReference = object : TypeReference<Any>() {}
		val cachedValues = loader . store ().reader().read(endpoint, uniqueID, appEIDPID)
		// firstOrNull gives null when the store yields nothing or the entry has no JSON, and that
		// null is still emitted. Decoding runs on the client's dispatcher.
		collector.emit(cachedValues. distinctUntilChanged ()
				.take(1)
				.mapNotNull { (it as CachedResponse?)?.responseJson }
				.map { ApiClient.mapper().readValue(it, responseTypeReference) }
				. flowOn(loader . dispatcher()).firstOrNull())
	}
}
