package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import core.ApiResponse

/**
 * Each collect re-collects the source and forwards only non-null bodies.
 */
class BodyFlow(private val flow: Flow<ApiResponse?>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(BodyFilterCollector(collector))
    }

}
