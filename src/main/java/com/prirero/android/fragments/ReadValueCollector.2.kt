package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import api.ApiClient

class ReadValueCollector(private val collector: FlowCollector<List<Map<String,Any?>>>,
                         private val reference: TypeReference<List<Map<String,Any?>>>): FlowCollector<String?> {
  /**
   * Parses each emitted JSON string into the list shape from reference, one output per input.
   */
  override suspend fun emit(value: String?) = collector.emit(ApiClient.mapper().readValue(value, reference))
}
