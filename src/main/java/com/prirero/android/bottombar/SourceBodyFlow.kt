/*
 * Turns a flow of nullable cached responses into a flow of their JSON bodies by collecting
 * upstream through a SourceBodyCollector.
 */
package com.prirero.android.bottombar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

internal class SourceBodyFlow(
    private val upstream: Flow<CachedResponse?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(SourceBodyCollector(collector))
    }
}
