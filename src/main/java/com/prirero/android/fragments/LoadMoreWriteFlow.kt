/*
 * Wraps an upstream flow so each emitted JSON string is parsed into a block list before reaching
 * the downstream collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadMoreWriteFlow(private val write: Flow<Any?>, private val read: TypeReference<List<BlockInfo<*, *>?>>) : Flow<List<BlockInfo<*, *>?>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>?>>) {
        // Parsing happens only while collecting, and a non-string emission throws at the cast.
        write.collect(LoadMoreWriteCollector(collector, read))
    }
}
