/*
 * Collector that parses each incoming JSON string into T with Jackson, then passes the result
 * downstream.
 */
package o

import core.ApiClient

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

internal class ConversationMappingCollector<T>(
    private val downstream: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Malformed JSON makes readValue throw, and the error leaves emit and reaches the
        // collecting flow.
        val parsed: T = ApiClient.objectMapper().readValue(value, reference)
        downstream.emit(parsed)
    }
}
