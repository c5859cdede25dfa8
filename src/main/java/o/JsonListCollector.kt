/*
 * Parses each incoming JSON string into a list of maps with the given type reference and passes it
 * downstream.
 */
package o

import core.ApiClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class JsonListCollector(
    private val downstream: FlowCollector<List<Map<String, *>?>>,
    private val typeReference: TypeReference<List<Map<String, Any>>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Malformed JSON throws here and ends the upstream collection.
        downstream.emit(ApiClient.objectMapper().readValue(value, typeReference))
    }


}
