/*
 * Collector that turns each JSON string it receives into a list of maps before forwarding it
 * downstream.
 */
package o

import core.ApiClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class MapListCollector(
    private val downstream: FlowCollector<List<Map<String, *>?>>,
    private val typeReference: TypeReference<List<Map<String, Any>>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A parse error propagates out of emit and stops the producing flow.
        downstream.emit(ApiClient.objectMapper().readValue(value, typeReference))
    }


}
