package o

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that takes the JSON strings of the documents collected from
 * upstream and only emits the non-null ones downstream.
 */
internal class NullStringFilterCollector<T>(

    private val collector: FlowCollector<String>

) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any non-null value that is not a CachedResponse throws ClassCastException here.
        val typed = value as CachedResponse?
        val json = typed?.responseJson
        if (json != null) {
            collector.emit(json)
        }
    }
}
