/*
 * Presents an untyped source flow as a flow of block lists: collecting it collects the source and
 * passes every value through BlocksObjectCollector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlocksObjectFlow(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>
) : Flow<List<BlockInfo<*, *>>> {
    /**
     * Parsing runs lazily, value by value, and a parse failure ends the collection.
     */
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        flow.collect(
            BlocksObjectCollector(collector, reference)
        )
    }
}
