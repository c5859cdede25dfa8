package com.prirero.android.fragments

import core.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

class ApiBodyCollector(private val collector: FlowCollector<String>) : FlowCollector<ApiResponse?> {
    override suspend fun emit(value: ApiResponse?) {
        // Null responses and null bodies are dropped rather than forwarded downstream.
        value?.body?.let { collector.emit(it) }
    }
}
