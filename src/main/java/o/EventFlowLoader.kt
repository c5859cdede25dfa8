/*
 * Fetches app script data for the current event id, converts the result into a NoteDocument with
 * the shared object mapper and emits it, or null, to the given collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import core.ApiClient as NoteRef
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

internal suspend fun EventFlowLoader(
  context: NoteRef,
  appScriptName: String,
  flowCollector: FlowCollector<NoteDocument?>
) {
  // The event is a lateinit property; while it is not set the lookup runs with an empty id
  val appEidPid = try {
    context.event.appEIDPID
  } catch (e: UninitializedPropertyAccessException) {
    ""
  }
  val typeRef = object : TypeReference<NoteDocument>() {}
  // Only the first fetched value is used; if it is null, filterNotNull drops it and firstOrNull
  // yields null.
  context.dataSource.provider().fetch(appScriptName, 0, appEidPid)
    .distinctUntilChanged().take(1).filterNotNull()
    .map { NoteRef.objectMapper().convertValue(it, typeRef) }
    .flowOn(context.dispatcher).firstOrNull().also {
      // A null result is emitted as well, so the collector receives a value even when nothing was
      // found.
      flowCollector.emit(
        it
      )
    }
}
