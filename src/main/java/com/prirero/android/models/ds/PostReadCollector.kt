/*
 * Decodes each incoming JSON string into T with ApiClient's mapper and typeRef, then emits the
 * result to the wrapped collector.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

class PostReadCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Null input is passed to readValue unfiltered.
        ApiClient.mapper().readValue<T>(value, typeRef).also { collector.emit(it) }
    }
}
