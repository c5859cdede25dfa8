/*
 * Parses every string it receives into T using the shared ApiClient mapper and typeRef, forwarding
 * each result downstream.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

class ReadValueCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Null input reaches readValue as is.
        ApiClient.mapper().readValue(value, typeRef).also { collector.emit(it) }
    }
}
