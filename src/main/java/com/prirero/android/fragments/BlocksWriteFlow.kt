/*
 * Wraps a raw source flow so that WriteDecodingCollector decodes each value against the given type
 * reference before it reaches the downstream collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlocksWriteFlow(
    private val source: Flow<Any?>,
    private val reference: TypeReference<*>
) : Flow<List<BlockInfo<*, *>>> {

    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // Each collect call subscribes to the source again.
        source.collect(WriteDecodingCollector(collector, reference))
    }
}
