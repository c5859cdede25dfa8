package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

/** Converts each value to an array of maps with [typeReference] and passes it on as a list; a mismatch throws. */
class TypedCollector(
    private val collector: FlowCollector<List<Map<String, Any>>>,
    private val typeReference: TypeReference<Array<Map<String, Any>>>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(ApiClient.mapper().convertValue(value, typeReference).toList())
    }
}
