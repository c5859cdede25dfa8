package com.prirero.android.models.block

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import o.CachedResponse as ReadContext

/**
 * Maps read contexts into a string flow by extracting each context's
 * current name, forwarding it downstream.
 */
class Load14Flow(
    private val source: Flow<ReadContext?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // No state is kept between calls; each collect wraps the downstream collector afresh.
        source.collect(Load14ContextCollector(collector))
    }
}
