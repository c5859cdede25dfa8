/*
 * Parses each emitted JSON string into type T with ApiClient's shared object mapper and passes the
 * result downstream.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class TypedAgendaRowCollector<T>(
  val collector: FlowCollector<T>,
  val typeRef: TypeReference<T>
) : FlowCollector<String?> {
  /**
   * Parsing errors from readValue are not caught, so they end collection of the upstream flow.
   */
  override suspend fun emit(value: String?) {
    val rowList =
      ApiClient.objectMapper().readValue(value, typeRef)
    collector.emit(rowList)
  }
}
