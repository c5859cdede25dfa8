package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

// Parses each JSON string into a block list and forwards it to the wrapped collector.
class BlockInfoParsingCollector<T>(
    private val collector: FlowCollector<List<BlockInfo<*, *>>>,
    private val typeReference: TypeReference<List<BlockInfo<*, *>>>
    ): FlowCollector<String>{
    override suspend fun emit(value: String) {
        // Jackson exceptions from malformed input propagate out of emit and end the collection
        // rather than skipping the string.
        val result = ApiClient.objectMapper().readValue(value, typeReference)
        collector.emit(result)
    }

}
