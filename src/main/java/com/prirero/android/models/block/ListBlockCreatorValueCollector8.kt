/*
 * Pulls the JSON text out of each cached response and forwards it, so downstream collectors see
 * only strings.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse as ReadContext

class ListBlockCreatorValueCollector8(
    private val collector: FlowCollector<String>
) : FlowCollector<ReadContext?> {

    override suspend fun emit(value: ReadContext?) {
        val content = value?.responseJson

        // A null response, or one without JSON, is skipped without emitting.
        if (content != null) {
            collector.emit(content)
        }
    }
}
