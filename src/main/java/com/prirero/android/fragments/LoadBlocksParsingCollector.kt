package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

// Parses each JSON string into a block list and forwards it to the wrapped collector.
class LoadBlocksParsingCollector<T>(
   private val collector: FlowCollector<List<BlockInfo<*, *>>>,
   private val typeReference: TypeReference<List<BlockInfo<*, *>>>
): FlowCollector<String>{
   override suspend fun emit(value: String) {
      // Parsing runs inside emit, so malformed JSON throws a Jackson exception and ends the
      // collection.
      val result = ApiClient.objectMapper().readValue(value, typeReference)
      collector.emit(result)
   }

}
