package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.FlowCollector
import common.ReadContext

class ReadValueCollector(private val collector: FlowCollector<String>) : FlowCollector<ReadContext?> {
    override suspend fun emit(value: ReadContext?) {
        // A null context or a null read is dropped without emitting anything.
        value?.read?.also {
            collector.emit(it)
        }
    }
}
