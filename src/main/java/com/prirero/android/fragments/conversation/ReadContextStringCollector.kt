/*
 * Forwards only the responseJson of each cached response, silently dropping null responses and
 * null JSON.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

internal class ReadContextStringCollector(
        private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        value?.responseJson?.let { collector.emit(it) }
    }
}
