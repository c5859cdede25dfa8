/*
 * Exposes an untyped flow as a Flow<T>, with DecodingCollector parsing each element before it
 * reaches the downstream collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DecodingFlow<T : Any>(private val source: Flow<Any?>, private val reference : TypeReference<T>) : Flow<T> {
	override suspend fun collect(collector: FlowCollector<T>) {
		source.collect(DecodingCollector(collector, reference))
	}
}
