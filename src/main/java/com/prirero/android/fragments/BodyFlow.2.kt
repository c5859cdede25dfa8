package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BodyFlow constructor(
	private val source: Flow<Any?>
) : Flow<String> {
	
	/**
	 * Each collection re-collects source and emits only non-null response bodies.
	 */
	override suspend fun collect(collector: FlowCollector<String>) {
		source.collect(BodyCollector(collector))
	}
	
}
