/*
 * Collector adapter that parses each JSON string into type T with the shared ApiClient mapper,
 * using reference for the target type, and forwards the result.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient
class ConversationNavWriteCollector<T>(
	private val collector: FlowCollector<T>,
	private val reference: TypeReference<T>
) : FlowCollector<String> {
	override suspend fun emit(value: String) {
		// Parse errors from readValue propagate to whoever emitted the string.
		val data = ApiClient.mapper.readValue(value, reference)
		collector.emit(data)
	}
}
