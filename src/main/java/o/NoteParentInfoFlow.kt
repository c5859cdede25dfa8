/*
 * Adapts an untyped flow into a Flow of NoteParentInfo by wrapping each caller's collector in
 * NoteParentInfoCollector, so each value is converted as it is emitted.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteParentInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NoteParentInfoFlow(
  private val flow: Flow<Any?>, private val typeRef: TypeReference<NoteParentInfo>
) : Flow<NoteParentInfo?> {

  override suspend fun collect(
    collector: FlowCollector<NoteParentInfo?>
  ) {
    flow.collect(NoteParentInfoCollector(collector, typeRef))
  }
}
