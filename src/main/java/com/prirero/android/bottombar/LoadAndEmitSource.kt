package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import core.ContentLoader
import kotlinx.coroutines.flow.FlowCollector

/**
 * Makes one GET per collectInto call and emits exactly one converted value. A failed request
 * throws before anything is emitted.
 */
private class LoadAndEmitSource(
    private val client: ContentLoader,
    private val url: String,
    private val headers: Map<String, Any?>,
    private val cached: Boolean,
    private val typeReference: TypeReference<*>
) {
    suspend fun collectInto(
        collector: FlowCollector<Any?>
    ) {
        // the request body is left at its default value
        val rawStr: String = client.request(
            method = "GET",
            url = url,
            headers = headers,
            cached = cached
        )
        collector.emit(ContentLoader.mapper.convertValue(rawStr, typeReference))
    }
}
