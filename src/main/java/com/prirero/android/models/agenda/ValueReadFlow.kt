/*
 * Maps a flow of JSON strings to typed values by collecting the upstream with a ValueReadCollector
 * created for each collect call.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValueReadFlow<T>(val flow: Flow<String?>, val typeRef: TypeReference<T>):
  Flow<T> {
  override suspend fun collect(collector: FlowCollector<T>) {
    flow.collect(ValueReadCollector(collector, typeRef))
  }
}
