/*
 * Forwards only the JSON text of read results, dropping null results and results whose
 * responseJson is null.
 */
package com.prirero.android.fragments.agenda

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class ReadResultFilter(
        private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {
    override suspend fun emit(result: CachedResponse?) {
        result?.responseJson?.let { collector.emit(it) }
    }
}
