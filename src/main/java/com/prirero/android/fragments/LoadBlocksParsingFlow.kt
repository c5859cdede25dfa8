/*
 * Lazily maps each JSON string in the upstream flow to a parsed block list, emitting one list per
 * string.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadBlocksParsingFlow(
    private val flow: Flow<String>,
    private val typeReference: TypeReference<List<BlockInfo<*,*>>>
): Flow<List<BlockInfo<*,*>>>{
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // An exception thrown while parsing propagates out of collect.
        flow.collect(LoadBlocksParsingCollector<List<BlockInfo<*, *>>>(collector, typeReference))
    }

}
