/*
 * Decodes each JSON string it receives into the referenced type with the shared Jackson mapper, in
 * the same way ReadCollector does, then forwards the result.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

class WriteCollector<T>(
        private val downstream: FlowCollector<T?>,
        private val reference: TypeReference<T>
) : FlowCollector<String?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: String?) {
        // A malformed string makes readValue throw, which ends the collection.
        downstream.emit(ApiClient.Json.mapper()
                .readValue(value, reference))
    }
}
