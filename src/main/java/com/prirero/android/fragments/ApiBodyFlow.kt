/*
 * Turns a flow of cached responses into a flow of their JSON body strings by collecting through
 * ApiBodyCollector, so null entries are dropped.
 */
package com.prirero.android.fragments

import o.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ApiBodyFlow(private val flow: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
            (ApiBodyCollector(
                collector
            ))
        )
    }
}
