/*
 * Parses each incoming JSON string into a NoteDocument with the client's Jackson mapper and passes
 * it downstream; a parse error is thrown out of emit and ends the collection.
 */
package o

import core.ApiClient as RemoteSource
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.FlowCollector

class NoteDocumentCollector(
    private val downstream: FlowCollector<NoteDocument>,
    private val reference: TypeReference<NoteDocument>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val obj = RemoteSource.mapper().readValue(value, reference)
        downstream.emit(obj)
    }
}
