/*
 * Turns a flow of cached responses into a flow of their JSON bodies by wrapping each downstream
 * collector in BodyFilterCollector.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class BodyFlow(private val flow: Flow<CachedResponse?>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(BodyFilterCollector(collector))
    }

}
