package com.prirero.android.models.ds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that takes a Flow<Any?> whose values are ApiResponse and emits the text taken out of
 * each ApiResponse, skipping values without text.
 */
class ReloadStringFlow(
    private val upstream: Flow<Any?>
) : Flow<String> {
    /**
     * Only the non-null text of each upstream response reaches the collector.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ReloadStringCollector<Any?>(collector))
    }
}
