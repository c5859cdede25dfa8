package com.prirero.android.fragments.agenda

import core.ReadResult
import kotlinx.coroutines.flow.FlowCollector

class ReadResultFilter(
        private val collector: FlowCollector<String>
) : FlowCollector<ReadResult?> {
    override suspend fun emit(result: ReadResult?) {
        // Null results and results with null json are skipped, so only strings reach downstream.
        result?.json?.let { collector.emit(it) }
    }
}
