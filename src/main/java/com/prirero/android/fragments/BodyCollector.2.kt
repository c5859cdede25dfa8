package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import core.RawResponse

internal class BodyCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<RawResponse?> {
    override suspend fun emit(value: RawResponse?) {
        // Null responses and responses without a body are skipped rather than emitted.
        value?.body?.let { collector.emit(it) }
    }
}
