package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadValueFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<Map<String, Any?>>
) : Flow<Map<String, Any?>> {

    /**
     * Cold: each collect parses every source string in order with the given reference.
     */
    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        source.collect(
            ReadValueCollector(
                collector,
                reference
            )
        )
    }
}
