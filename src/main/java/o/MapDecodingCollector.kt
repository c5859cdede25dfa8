package o

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that decodes to a [Map] with Jackson the [String] items it
 * collects, and then emits the [Map] items downstream.
 */
internal class MapDecodingCollector<T>(

    private val collector: FlowCollector<Map<String, Any?>>,
    private val reference: TypeReference<Map<String, Any?>>

) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A non-String value throws ClassCastException; malformed JSON makes readValue throw and
        // aborts the flow.
        val mapped = ApiClient.objectMapper()
            .readValue(value as String, reference)

        collector.emit(mapped)
    }
}
