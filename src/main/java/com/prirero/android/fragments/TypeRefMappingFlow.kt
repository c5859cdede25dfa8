/*
 * Wraps an upstream flow so that each collection parses its string emissions into block lists
 * through TypeRefMappingCollector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TypeRefMappingFlow(
    private val flow: Flow<Any?>,
    private val typeRef: TypeReference<List<BlockInfo<*, *>>>
) : Flow<List<BlockInfo<*, *>>> {

    /**
     * Each collect call collects the upstream flow again.
     */
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        flow.collect(TypeRefMappingCollector(collector, typeRef))
    }
}
