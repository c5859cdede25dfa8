/*
 * Flow that turns upstream elements into NoteDocuments by collecting the upstream through a
 * reading collector, one element at a time.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NoteReadingFlow(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<NoteDocument>
) : Flow<NoteDocument> {

    override suspend fun collect(collector: FlowCollector<NoteDocument>) {
        // Upstream is collected only when this flow is collected, and once for each collect call.
        flow.collect(NoteReadingCollector(collector, reference))
    }
}
