package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector

import o.CachedResponse as ReadContext

/**
 * Extracts the current name from each emitted read context, skipping
 * null contexts and null names before forwarding the name downstream.
 */
class Load14ContextCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<ReadContext?> {
    override suspend fun emit(ctx: ReadContext?) {
        // A null context or null name drops that emission silently; collection continues with no
        // placeholder.
        val name = ctx?.responseJson ?: return
        collector.emit(name)
    }
}
