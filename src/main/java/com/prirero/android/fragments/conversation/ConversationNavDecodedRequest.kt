/*
 * Sends a GET request for path through ApiClient, converts the response to the type given by
 * reference using the shared mapper, and emits the converted value once to the supplied collector.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient
class ConversationNavDecodedRequest(
	private val apiClient: ApiClient,
	private val path: String,
	private val params: Map<String, Any?>,
	private val flag: Boolean,
	private val reference: TypeReference<Any?>
) {
	suspend fun execute(collector: FlowCollector<Any?>) {
		// flag is passed as the cache argument, and the response is cast to String before
		// conversion.
		val response = apiClient.request("GET", path, params = params, cache = flag) as String
		val converted = ApiClient.mapper.convertValue(response, reference)
		collector.emit(converted)
	}
}
