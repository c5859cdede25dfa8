/*
 * Casts each upstream value to String, parses it with ApiClient's shared mapper into the
 * referenced type, and forwards the result.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class JsonParsingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // Any non-String value fails this cast with an exception.
        val response = value as String

        val result = ApiClient.mapper.readValue(response, reference)

        collector.emit(result)
    }
}
