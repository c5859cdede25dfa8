/*
 * Wraps a string flow so that collecting it yields parsed lists of maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonListFlow(
    private val source: Flow<String>,
    private val typeReference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, *>?>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, *>?>>) {
        // Nothing is parsed until collect runs, then once per upstream string.
        source.collect(JsonListCollector(collector, typeReference))
    }

}
