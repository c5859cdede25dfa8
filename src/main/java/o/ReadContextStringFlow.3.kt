package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Unwraps stored sources to their JSON strings, dropping entries that have none.
 */
class ReadContextStringFlow(
        private val flow: Flow<StoredSource?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(ReadContextStringCollector(collector))
    }

}
