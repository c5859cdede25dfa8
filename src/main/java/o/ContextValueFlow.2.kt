package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits only the JSON text of non-null payloads from the source.
 */
internal class ContextValueFlow(
    private val source: Flow<JsonPayload?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ContextValueCollector(collector))
    }
}
