/*
 * Parses each incoming JSON string into the referenced type with the shared Jackson mapper and
 * forwards the result. Parse errors propagate to whoever is collecting.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient
internal class ConvertingCollector<R>(
        private val collector: FlowCollector<R>,
        private val reference: TypeReference<R>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(ApiClient.objectMapper.readValue(value, reference))
    }
}
