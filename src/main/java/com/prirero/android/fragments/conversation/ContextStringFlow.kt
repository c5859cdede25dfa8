/*
 * Adapts a flow of cached responses into a flow of their JSON strings, skipping null responses and
 * responses that carry no JSON.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

internal class ContextStringFlow(
    private val source: Flow<CachedResponse?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ReadContextStringCollector(collector))
    }

}
