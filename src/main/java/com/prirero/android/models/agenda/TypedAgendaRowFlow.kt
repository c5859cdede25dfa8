/*
 * Turns a flow of JSON strings into a flow of T by routing each upstream value through a new
 * TypedAgendaRowCollector; nothing runs until collect is called.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypedAgendaRowFlow<T>(
  val flow: Flow<String?>,
  val typeRef: TypeReference<T>
) : Flow<T> {

  override suspend fun collect(collector: FlowCollector<T>) {
    flow.collect(TypedAgendaRowCollector(collector, typeRef))
  }
}
