package o

import kotlinx.coroutines.flow.FlowCollector

/**
 * Any non-null value that is not a CachedResponse throws ClassCastException during collection.
 */
class StringMappingCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    // Forwards only non-null string values; null holders are skipped
    override suspend fun emit(value: T) {
        (value as CachedResponse?)?.responseJson?.let { collector.emit(it) }
    }
}
