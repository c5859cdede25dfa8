/*
 * Passes on only the response JSON, skipping null responses and responses whose JSON is null.
 */
package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class ReadValueCollector(private val collector: FlowCollector<String>) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        value?.responseJson?.also {
            collector.emit(it)
        }
    }
}
