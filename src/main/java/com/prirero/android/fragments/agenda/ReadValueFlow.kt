package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

/** The JSON text of each cached row in [upstream]; rows without text are left out. */
class ReadValueFlow(private val upstream: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ReadValueCollector(collector))
    }
}
