/*
 * Sends a GET request with the context as headers and converts the response into the referenced
 * type. The converted value is then emitted.
 */
package o

import core.ApiClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.emitRequestedValue(
    client: ApiClient,
    path: String,
    context: Map<*, *>,
    absolute: Boolean,
    reference: TypeReference<*>
) {
    // Request failures are not caught here and reach the caller.
    val response = client.request(
        method = "GET",
        url = path,
        headers = context,
        cache = absolute
    )

    val converted = ApiClient.mapper().convertValue(response, reference)
    emit(converted)
}
