/*
 * Parses each emitted JSON string into the given type with the API client's mapper and forwards
 * the result downstream.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class CachedBodyDecoder<T>(private val collector: FlowCollector<Any?>, private val typeRef: TypeReference<*>) :
		FlowCollector<Any?> {
	override suspend fun emit(value: Any?) {
		// A non-String value fails the cast and throws before anything is emitted.
		val body = ApiClient.mapper().readValue(value as String, typeRef)

		collector.emit(body)
	}
}
