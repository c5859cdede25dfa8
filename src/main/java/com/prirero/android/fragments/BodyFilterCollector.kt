package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import core.ApiResponse

class BodyFilterCollector(private val collector: FlowCollector<String>) : FlowCollector<ApiResponse?> {

    override suspend fun emit(value: ApiResponse?) {
        // Null responses and responses without a body are dropped silently.
        if (null != value) {
            val body = value.body
            if (null != body) {
                collector.emit(body)
            }
        }
    }

}
