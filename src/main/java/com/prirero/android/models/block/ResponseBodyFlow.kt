/*
 * Maps a flow of cached responses to their JSON bodies, skipping missing ones via
 * ResponseBodyCollector.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.Flow

class ResponseBodyFlow(private val source: Flow<Any?>) : Flow<String> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<String>) {
        source.collect(ResponseBodyCollector(collector))
    }
}
