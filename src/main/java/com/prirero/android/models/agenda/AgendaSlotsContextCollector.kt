/*
 * Unwraps nullable cached responses into their JSON text for a string collector.
 */
package com.prirero.android.models.agenda

import kotlinx.coroutines.flow.FlowCollector

import o.CachedResponse as ReadContext

class AgendaSlotsContextCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<ReadContext?> {
    override suspend fun emit(value: ReadContext?) {
        // Null responses or missing JSON emit nothing.
        value?.responseJson?.let {
            collector.emit(it)
        }
    }
}
