/*
 * Presents source as a flow of block lists by collecting it through TypedLoadCollector, so each
 * JSON string is parsed as it arrives.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow

class TypedLoadFlow(private val source: Flow<Any?>, private val typeRef: TypeReference<List<ListRowBlockInfo>>) : Flow<List<ListRowBlockInfo>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<ListRowBlockInfo>>) {
        source.collect(TypedLoadCollector(collector, typeRef))
    }
}
