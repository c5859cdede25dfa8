/*
 * Maps a flow of cached responses to their responseJson strings, emitting only non-null text in
 * upstream order.
 */
package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

private class ContextTextFlow(
    private val source: Flow<CachedResponse?>,
) : Flow<String?> {
    /**
     * Each collection collects the source again.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect {
            // Documents without text are skipped.
            val text = it?.responseJson
            if (text != null) collector.emit(text)
        }
    }
}
