/*
 * Performs a GET through the client, with the given headers and cache flag, and converts the
 * response to the requested type with the client's shared mapper. It then emits that single value.
 */
package o

import core.ApiClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class GetConvertLambda(
        private val repository: ApiClient,
        private val url: String,
        private val headers: Map<String, String>,
        private val cached: Boolean,
        private val reference: TypeReference<Any?>
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val data = repository.request("GET", url, headers = headers, cache = cached)
        // Any failure in the request or in the conversion propagates to the caller.
        val value = ApiClient.objectMapper().convertValue(data, reference)
        collector.emit(value)
    }

}
