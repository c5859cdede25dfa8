/*
 * Turns a flow of responses into a flow of body strings by collecting the source through
 * ResponseBodyCollector, which filters out nulls, so nothing runs until collect.
 */
package com.prirero.android.models.agenda

import o.CachedResponse as ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResponseBodyFlow(val flow: Flow<ApiResponse?>): Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    flow.collect(ResponseBodyCollector(collector))
  }
}
