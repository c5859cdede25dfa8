package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class BodyCollector constructor(
	private val collector: FlowCollector<String>
) : FlowCollector<Any?> {
	
	/**
	 * Null responses or bodies are skipped; non-CachedResponse values throw ClassCastException.
	 */
	override suspend fun emit(value: Any?) {
		(value as CachedResponse?)?.responseJson?.let { collector.emit(it) }
	}
	
}
