/*
 * Parses each JSON string from the upstream flow into a list of blocks with the given type
 * reference. Parsing happens lazily, once per string, and only while the flow is collected.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParsedFlow(private val flow: Flow<String>, private val reference: TypeReference<*>) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        flow.collect(ParsingCollector(collector, reference))
    }

}
