/*
 * Lazily turns a flow of strings into parsed maps: collecting wraps the downstream collector in a
 * converter, so each string is parsed as it is emitted.
 */
package api

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypedMapFlow(private val source: Flow<String>, private val type: TypeReference<Map<String, Any?>>) :
    Flow<Map<String, Any?>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        source.collect(
            TypeConvertingCollector(collector, type)
        )
    }
}
