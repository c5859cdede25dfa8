/*
 * Reads each emitted JSON string into T with ApiClient's shared object mapper and forwards it,
 * parsing inside the emitting coroutine.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class ValueReadCollector<T> (
  val collector: FlowCollector<T>,
  val typeRef: TypeReference<T>) : FlowCollector<String?> {
  /**
   * Each upstream value yields one downstream emission, and exceptions from readValue or
   * downstream propagate upstream.
   */
  override suspend fun emit(value: String?) {
    val rowList: T =
      ApiClient.objectMapper().readValue(value, typeRef)
    collector.emit(rowList)
  }
}
