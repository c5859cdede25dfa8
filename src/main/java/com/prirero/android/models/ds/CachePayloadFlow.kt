package com.prirero.android.models.ds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

/** The JSON payloads of the cached rows in [upstream]; rows without one are left out. */
internal class CachePayloadFlow(private val upstream: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(CachePayloadCollector<String>(collector))
    }
}
