package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import core.ApiResponse

class BodyCollector constructor(
	private val collector: FlowCollector<String>
) : FlowCollector<Any?> {
	
	/**
	 * Null responses or bodies are skipped; non-ApiResponse values throw ClassCastException.
	 */
	override suspend fun emit(value: Any?) {
		(value as ApiResponse?)?.body?.let { collector.emit(it) }
	}
	
}
