/*
 * Turns an untyped source flow into a flow of block lists by parsing each emitted string through
 * ReadValueCollector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlocksFlow constructor(
	private val source: Flow<Any?>,
	private val reference: TypeReference<*>
) : Flow<List<BlockInfo<*, *>>> {
	
	override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
		// A non-null value that is not a String throws ClassCastException.
		source.collect(ReadValueCollector(collector, reference))
	}
	
}
