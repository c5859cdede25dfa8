/*
 * Parses each emitted value as JSON text into T, using ApiClient's shared object mapper and the
 * given type reference.
 */
package o

import core.ApiClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

internal class DecodingCollector<T : Any>(private val collector: FlowCollector<T>, private val reference : TypeReference<T>) : FlowCollector<Any?> {
	override suspend fun emit(value: Any?) {
		val element = ApiClient.objectMapper().readValue<T>(value as String?, reference)
		collector.emit(element)
	}
}
