package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

import kotlinx.coroutines.flow.FlowCollector

import com.prirero.android.utils.ObjectMapperFactory

// Parses each emitted JSON string into the block list and passes it downstream.
class LoadMoreWriteCollector(
    private val collector: FlowCollector<List<BlockInfo<*, *>?>>,
    private val reference: TypeReference<List<BlockInfo<*, *>?>>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Each value must be a non-null String: anything else fails the cast, and malformed JSON
        // throws from readValue, ending collection.
        val data = ObjectMapperFactory.objectMapper().readValue(value as String, reference)
        collector.emit(data)
    }
}
