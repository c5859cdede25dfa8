package o

import kotlinx.coroutines.flow.FlowCollector

/**
 * Downstream parsing only ever receives non-null strings.
 */
class ReadContextStringCollector(
        private val collector: FlowCollector<String>
) : FlowCollector<StoredSource?> {

    // Skips missing entries and entries without JSON
    override suspend fun emit(value: StoredSource?) {
        value?.json?.let { collector.emit(it) }
    }

}
