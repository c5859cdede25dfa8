package com.prirero.android.fragments

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import core.RawResponse

internal class BodyFlow(
    private val flow: Flow<RawResponse?>
) : Flow<String> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<String>) {
        // Passes on only response bodies, so null responses never reach the collector.
        flow.collect(BodyCollector(collector))
    }
}
