/*
 * Adapts a string collector so it can receive cached responses.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class ContextStringCollector(private val collector: FlowCollector<String>): FlowCollector<CachedResponse?> {
  override suspend fun emit(value: CachedResponse?) {
    // Null responses or null JSON emit nothing.
    value?.responseJson?.let { collector.emit(it) }
  }
}
