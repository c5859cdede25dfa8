/*
 * Sends one POST request through the client and emits the response, parsed as a list of maps, to
 * the collector.
 */
package o

import core.ApiClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class PostRequestFlowLambda(
    private val client: ApiClient,
    private val url: String,
    private val headers: MutableMap<*, *>,
    private val params: MutableMap<*, *>,
    private val flag: Boolean,
    private val typeReference: TypeReference<List<Map<String, Any>>>
) {
    suspend fun invoke(collector: FlowCollector<List<Map<String, *>?>>) {
        // Each invoke call sends a new request.
        val response =
            client.request(
                "POST",
                url,
                headers,
                params,
                flag
            )
        // The response must be a String, or the cast throws before parsing.
        collector.emit(ApiClient.objectMapper().readValue(response as String, typeReference))
    }
}
