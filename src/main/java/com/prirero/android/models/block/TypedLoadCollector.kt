/*
 * Parses each incoming JSON string with typeRef and emits the list to the wrapped collector, just
 * as ParsedBodyCollector does.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient

class TypedLoadCollector(private val collector: kotlinx.coroutines.flow.FlowCollector<List<ListRowBlockInfo>>, private val typeRef: TypeReference<List<ListRowBlockInfo>>) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null or non-String value makes this cast throw.
        val s = value as String
        collector.emit(ApiClient.mapper().readValue(s, typeRef))
    }
}
