/*
 * Passes each cached response's responseJson to a string collector, dropping null responses and
 * null JSON.
 */
package com.prirero.android.bottombar

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class ReadContextStringCollector(
    val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {

    override suspend fun emit(value: CachedResponse?) {
        value?.responseJson?.let {
            collector.emit(it)
        }
    }
}
