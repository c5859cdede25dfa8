/*
 * Turns a flow of cached responses into a flow of their JSON text, skipping null responses and
 * responses without JSON.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class ContentFlow(private val source: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) = source
            .collect(ReadContextCollector<String>(collector))
}
