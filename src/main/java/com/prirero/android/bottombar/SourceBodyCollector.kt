package com.prirero.android.bottombar

import kotlinx.coroutines.flow.FlowCollector
import core.SourceResponse

internal class SourceBodyCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<SourceResponse?> {

    override suspend fun emit(value: SourceResponse?) {
        // Null responses and null bodies are dropped; nothing is emitted for them.
        value?.body?.let { response ->
            collector.emit(response)
        }
    }
}
