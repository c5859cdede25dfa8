/*
 * Unwraps each response to its responseJson string and forwards that string downstream; a null
 * response or a null body is skipped rather than emitted.
 */
package com.prirero.android.models.agenda

import o.CachedResponse as ApiResponse
import kotlinx.coroutines.flow.FlowCollector

class ResponseBodyCollector( val collector: FlowCollector<String>) : FlowCollector<ApiResponse?> {
  override suspend fun emit(value: ApiResponse?) {
    value?.responseJson?.also { collector.emit(it) }
  }
}
