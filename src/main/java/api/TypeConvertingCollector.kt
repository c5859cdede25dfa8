/*
 * Parses each incoming JSON string into a map of the given type and passes it downstream; a parse
 * failure propagates to the collecting coroutine.
 */
package api

import core.ApiClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class TypeConvertingCollector(
    private val collector: FlowCollector<Map<String, Any?>>,
    private val type: TypeReference<Map<String, Any?>>
) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        val v = ApiClient.objectMapper().readValue(value, type)
        collector.emit(v)
    }
}
