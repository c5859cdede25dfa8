/*
 * Presents a flow of JSON strings as a flow of block lists by collecting source through
 * ParsedBodyCollector, parsing each emission.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow

class ParsedBodyFlow(private val source: Flow<Any?>, private val typeRef: TypeReference<List<ListRowBlockInfo>>) : Flow<List<ListRowBlockInfo>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<ListRowBlockInfo>>) {
        source.collect(ParsedBodyCollector(collector, typeRef))
    }
}
