/*
 * Turns a flow of strings into a flow of string-keyed maps: each collect runs the source again,
 * wrapping the downstream collector and the type reference in a ValueReadCollector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapReadFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<Map<String, Any?>>
) : Flow<Map<String, Any?>> {

    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        source.collect(
            ValueReadCollector(
                collector,
                reference
            )
        )
    }
}
