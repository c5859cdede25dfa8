/*
 * Wraps a downstream collector. Each emitted value is converted with the shared Jackson mapper to
 * the referenced type before it is passed on.
 */
package o

import core.ApiClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class ConvertingCollector<T>(
    private val collector: FlowCollector<Any>,
    private val reference: TypeReference<Any>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val converted: Any = ApiClient.mapper.convertValue(value, reference)
        collector.emit(converted)
    }
}
