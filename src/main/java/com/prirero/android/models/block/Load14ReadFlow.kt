package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a string flow, converting JSON text into typed objects
 * through a delegating Load14ReadCollector.
 */
class Load14ReadFlow<T>(
    private val source: Flow<String>,
    private val typeRef: TypeReference<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Values pass through in source order, one typed value per string; completion follows the
        // source.
        source.collect(Load14ReadCollector(collector, typeRef))
    }
}
