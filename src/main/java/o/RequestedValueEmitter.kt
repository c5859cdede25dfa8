package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.emitRequestedValue(
    client: NetworkClient,
    path: String,
    context: Map<*, *>,
    absolute: Boolean,
    reference: TypeReference<*>
) {
    // Request failures propagate to the caller and nothing is emitted.
    val response = client.request(
        method = "GET",
        path = path,
        context = context,
        absolute = absolute
    )

    // Throws IllegalArgumentException when the response can't be converted to the reference type.
    val converted = NetworkClient.mapper().convertValue(response, reference)
    emit(converted)
}
