/*
 * Exposes a cached-response flow as a flow of JSON strings, re-collecting the source on each
 * collect.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class ContextStringFlow(private val flow: Flow<CachedResponse?>): Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) =
      flow.collect(ContextStringCollector(collector))
}
