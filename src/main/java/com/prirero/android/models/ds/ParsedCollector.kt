/*
 * Adapts a typed FlowCollector to accept untyped values: each value is cast to a String, parsed as
 * JSON with the shared ApiClient mapper into T, then forwarded.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient
internal class ParsedCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(ApiClient.mapper().readValue(value as String, typeRef))
    }
}
