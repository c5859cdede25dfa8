/*
 * Sits between an untyped flow and a typed one, parsing each emitted JSON string into a block list
 * and forwarding it downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

class BlocksObjectCollector(
    private val collector: FlowCollector<List<BlockInfo<*, *>>>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>
) : FlowCollector<Any?> {
    // Parses each JSON text into a list of blocks.
    override suspend fun emit(value: Any?) {
        // A null or non-String value throws here rather than being skipped, and malformed JSON
        // propagates Jackson's exception.
        val blocks: List<BlockInfo<*, *>> = ApiClient.objectMapper().readValue(value as String, reference)
        collector.emit(blocks)
    }
}
