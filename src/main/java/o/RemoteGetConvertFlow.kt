/*
 * Sends a GET through the client, converts the returned body to the requested type with the
 * client's Jackson mapper, and emits that single result.
 */
package o

import core.ApiClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class RemoteGetConvertFlow(
    private val remoteSource: ApiClient,
    private val path: String,
    private val params: Map<String, Any?>,
    private val forceRefresh: Boolean,
    private val reference: TypeReference<Any?>,
) {
    suspend fun collectTo(collector: FlowCollector<Any?>) {
        // Errors from the request or the conversion are not caught here and reach the caller.
        val body = remoteSource.request("GET", path, null, params, forceRefresh)
        val result = ApiClient.mapper().convertValue(body, reference)
        collector.emit(result)
    }
}
