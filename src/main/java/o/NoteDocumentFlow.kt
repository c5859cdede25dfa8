/*
 * Collecting this flow runs each source string through NoteDocumentCollector, so parsed documents
 * come out in source order; nothing is read until collect is called.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NoteDocumentFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<NoteDocument>,
) : Flow<NoteDocument> {
    override suspend fun collect(collector: FlowCollector<NoteDocument>) {
        source.collect(NoteDocumentCollector(collector, reference))
    }
}
