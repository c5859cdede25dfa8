/*
 * Wraps a downstream collector and turns each untyped emitted value into a NoteParentInfo with the
 * shared object mapper before passing it on.
 */
package o

import core.ApiClient as NoteRef
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteParentInfo
import kotlinx.coroutines.flow.FlowCollector

internal class NoteParentInfoCollector(
  private val flowCollector: FlowCollector<NoteParentInfo?>, private val typeRef: TypeReference<NoteParentInfo>
) : FlowCollector<Any?> {

  override suspend fun emit(value: Any?) {
    flowCollector.emit(NoteRef.objectMapper().convertValue(value, typeRef))
  }
}
