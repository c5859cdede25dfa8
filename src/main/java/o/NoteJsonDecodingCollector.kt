/*
 * Wraps a downstream collector so that each incoming value is read as JSON text into a
 * NoteDocument before it is passed on.
 */
package o

import core.ApiClient as NoteApi
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

import kotlinx.coroutines.flow.FlowCollector

internal class NoteJsonDecodingCollector(
    private val collector: FlowCollector<NoteDocument>,
    private val reference: TypeReference<NoteDocument>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Decoding happens inside emit, so the upstream producer is suspended until the downstream
        // emit finishes.
        NoteApi.mapper().readValue((value as String?), reference).let { collector.emit(it) }
    }
}
