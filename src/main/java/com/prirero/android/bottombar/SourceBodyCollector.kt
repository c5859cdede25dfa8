/*
 * Forwards the response JSON of each cached response. Null responses, and responses whose JSON is
 * null, are skipped silently.
 */
package com.prirero.android.bottombar

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

internal class SourceBodyCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<CachedResponse?> {

    override suspend fun emit(value: CachedResponse?) {
        value?.responseJson?.let { response ->
            collector.emit(response)
        }
    }
}
