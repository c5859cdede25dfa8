package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.JsonDocument

class ContentFlow(private val source: Flow<JsonDocument?>) : Flow<String> {
    /**
     * Maps each document to its content string and drops null documents without emitting.
     */
    override suspend fun collect(collector: FlowCollector<String>) = source
            .collect(ReadContextCollector<String>(collector))
}
