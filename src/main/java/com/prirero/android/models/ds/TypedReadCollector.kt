/*
 * Reads each string value as T through ApiClient's mapper with typeRef and emits the decoded value
 * to the wrapped collector.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

class TypedReadCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Null input is not filtered before readValue.
        ApiClient.mapper().readValue<T>(value, typeRef).also { collector.emit(it) }
    }
}
