/*
 * Forwards only the responseJson text of cached responses, skipping null responses and null
 * responseJson values.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class NonNullTextCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        value?.responseJson?.also { collector.emit(it) }
    }
}
