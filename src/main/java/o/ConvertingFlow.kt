/*
 * Adapts an untyped flow so that each collected value goes through a ConvertingCollector using the
 * given type reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConvertingFlow(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<Any>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Conversion happens per element, only while this flow is being collected.
        flow.collect(ConvertingCollector<Any?>(collector, reference))
    }
}
