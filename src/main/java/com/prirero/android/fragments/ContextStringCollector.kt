package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import api.ApiResponse

class ContextStringCollector(private val collector: FlowCollector<String>): FlowCollector<ApiResponse?> {
  override suspend fun emit(value: ApiResponse?) {
    // Null responses and responses without json are dropped, never forwarded.
    value?.json?.let { collector.emit(it) }
  }
}
