/*
 * Hands collection of a nullable cached-response flow to ReadContextCollector, which receives the
 * downstream string collector.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class ReadContextFlow(private val flow: Flow<CachedResponse?>)
    : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(ReadContextCollector<CachedResponse?>(collector))
    }
}
