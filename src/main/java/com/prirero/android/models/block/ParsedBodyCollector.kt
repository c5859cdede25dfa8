/*
 * Parses each incoming JSON string into a list with typeRef and forwards it to the wrapped
 * collector.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient

class ParsedBodyCollector(private val collector: kotlinx.coroutines.flow.FlowCollector<List<ListRowBlockInfo>>, private val typeRef: TypeReference<List<ListRowBlockInfo>>) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null or non-String value makes this cast throw.
        val s = value as String
        collector.emit(ApiClient.mapper().readValue(s, typeRef))
    }
}
