/*
 * Lazy Flow wrapper that decodes each upstream element into a NoteDocument, and starts a fresh
 * upstream collection on every collect call.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NoteDecodingFlow(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<NoteDocument>
) : Flow<NoteDocument> {

    override suspend fun collect(collector: FlowCollector<NoteDocument>) {
        // Each collect builds a new collector, so no state is shared between collections.
        flow.collect(NoteDecodingCollector(collector, reference))
    }
}
