/*
 * Turns a string collector into a typed one: each string is parsed as JSON into T and forwarded.
 * Parse failures propagate to the emitter.
 */
package o

import core.ApiClient

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

class ValueReadCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val parsed: T = ApiClient.objectMapper().readValue(value, reference)
        collector.emit(parsed)
    }
}
