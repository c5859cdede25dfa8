/*
 * Accepts nullable upstream values, casts each to String, reads it with ApiClient's shared mapper
 * into the referenced type, and emits it downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class JsonReadCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null value fails this non-null cast with an exception, as does any non-String.
        val response = value as String
        val result = ApiClient.mapper.readValue(response, reference)

        collector.emit(result)
    }
}
