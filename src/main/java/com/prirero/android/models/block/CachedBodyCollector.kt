/*
 * Wraps another collector and forwards only the JSON body of each cached response, dropping null
 * responses and null bodies.
 */
package com.prirero.android.models.block

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class CachedBodyCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
	override suspend fun emit(value: Any?) {
		val body = (value as CachedResponse?)?.responseJson

		if (body != null)
			collector.emit(body)
	}
}
