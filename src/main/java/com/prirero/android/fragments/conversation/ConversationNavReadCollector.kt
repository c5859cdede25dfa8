/*
 * Collector adapter that parses each incoming JSON string with the shared ApiClient mapper into
 * type T and forwards the result downstream.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient
class ConversationNavReadCollector<T>(
	private val collector: FlowCollector<T>,
	private val reference: TypeReference<T>
) : FlowCollector<String> {
	override suspend fun emit(value: String) {
		// A parse error thrown by readValue ends the collecting flow.
		val data = ApiClient.mapper.readValue(value, reference)
		collector.emit(data)
	}
}
