/*
 * Turns a flow of JSON strings into a flow of block lists. Each upstream string is parsed only
 * when the flow is collected.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlockInfoParsingFlow(
    private val flow: Flow<String>,
    private val typeReference: TypeReference<List<BlockInfo<*,*>>>
): Flow<List<BlockInfo<*,*>>>{
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*,*>>>) {
        // A parse error from readValue is not caught, so it ends the collection.
        flow.collect(BlockInfoParsingCollector<List<BlockInfo<*, *>>>(collector, typeReference))
    }
}
