package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import api.ApiResponse

/**
 * Exposes only the json text of each response from the source flow.
 */
class ContextStringFlow(private val flow: Flow<ApiResponse?>): Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) =
      flow.collect(ContextStringCollector(collector))
}
