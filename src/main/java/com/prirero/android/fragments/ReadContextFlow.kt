package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.JsonReadContext

class ReadContextFlow(private val flow: Flow<JsonReadContext?>)
    : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect call wraps the given collector in a new ReadContextCollector, so collectors
        // share no state.
        flow.collect(ReadContextCollector<JsonReadContext?>(collector))
    }
}
