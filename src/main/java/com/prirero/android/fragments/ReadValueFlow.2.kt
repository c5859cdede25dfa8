package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold wrapper: each collect re-collects the source flow and parses strings as they arrive.
 */
class ReadValueFlow(private val flow: Flow<String?>,
                    private val reference: TypeReference<List<Map<String,Any?>>>): Flow<List<Map<String,Any?>>> {
  override suspend fun collect(collector: FlowCollector<List<Map<String,Any?>>>) =
      flow.collect(ReadValueCollector(collector, reference))
}
