/*
 * Wraps a collector so that each emitted value, which must be a JSON String, is parsed into T with
 * the shared ApiClient mapper before it is passed on.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient
class JsonMappingCollector<T>(private val collector: FlowCollector<T>, private val typeReference: TypeReference<T>) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) = collector.emit(ApiClient.mapper().readValue(value as String, typeReference))
}
