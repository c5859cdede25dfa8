/*
 * Forwards the responseJson of each emitted CachedResponse downstream, skipping null values and
 * null payloads.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

internal class ContextValueCollector(private val collector: FlowCollector<String>) : FlowCollector<Any?> {
	override suspend fun emit(value: Any?) {
		(value as CachedResponse?)?.responseJson?.let { collector.emit(it) }
	}
}
