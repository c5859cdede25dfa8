package com.prirero.android.bottombar

import core.CachedContent
import kotlinx.coroutines.flow.FlowCollector

private class ReadContextStringCollector(
    val collector: FlowCollector<String>
) : FlowCollector<CachedContent?> {

    /**
     * Null values and null content are dropped, so downstream may receive fewer items.
     */
    override suspend fun emit(value: CachedContent?) {
        value?.content?.let {
            collector.emit(it)
        }
    }
}
