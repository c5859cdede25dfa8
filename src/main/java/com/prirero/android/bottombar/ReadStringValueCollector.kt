/*
 * Parses each incoming string with the shared ApiClient mapper into the reference type and emits
 * the result. A parse failure throws from emit and ends collection.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class ReadStringValueCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val parsed: T = ApiClient.mapper
            .readValue(value, reference)
        collector.emit(parsed)
    }
}
