/*
 * Exposes an untyped flow as a Flow<String> by collecting it through ContextValueCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ContextValueFlow(private val flow: Flow<Any?>) : Flow<String> {
	override suspend fun collect(collector: FlowCollector<String>) {
		flow.collect(ContextValueCollector(collector))
	}
}
