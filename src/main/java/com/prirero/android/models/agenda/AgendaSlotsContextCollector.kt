package com.prirero.android.models.agenda

import kotlinx.coroutines.flow.FlowCollector

import core.ReadContext

/**
 * Contexts that are null, or have no body, are dropped without emitting.
 */
class AgendaSlotsContextCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<ReadContext?> {
    override suspend fun emit(value: ReadContext?) {
        value?.body()?.let {
            collector.emit(it)
        }
    }
}
