/*
 * Exposes a cached-response flow as a flow of JSON strings by collecting the source through
 * ReadContextStringCollector, which drops nulls.
 */
package com.prirero.android.bottombar

import o.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadContextStringFlow(
    private val flow: Flow<CachedResponse?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) =
        flow.collect(ReadContextStringCollector(collector))
}
