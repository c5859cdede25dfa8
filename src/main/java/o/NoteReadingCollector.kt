/*
 * Collector adapter that casts each upstream value to a nullable String, reads it into a
 * NoteDocument with the shared mapper, and emits it downstream.
 */
package o

import core.ApiClient as NoteApi
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

import kotlinx.coroutines.flow.FlowCollector

internal class NoteReadingCollector(
    private val write: FlowCollector<NoteDocument>,
    private val read: TypeReference<NoteDocument>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A cast failure here ends the upstream collection with a ClassCastException.
        val string = value as String?
        val any = NoteApi.mapper().readValue(string, read)
        write.emit(any)
    }
}
