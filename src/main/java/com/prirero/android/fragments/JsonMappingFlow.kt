/*
 * A flow that parses each JSON string the source emits into a list of maps, through
 * JsonMappingCollector; nothing is read or parsed until collect is called.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonMappingFlow(private val source: Flow<Any?>, private val typeReference: TypeReference<List<Map<String, Any?>>>) : Flow<List<Map<String, Any?>>> {
  override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
    source.collect(JsonMappingCollector(collector, typeReference))
  }
}
