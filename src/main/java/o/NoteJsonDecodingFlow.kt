/*
 * Flow that maps each upstream element to a NoteDocument by routing it through a decoding
 * collector, preserving upstream order and backpressure.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NoteJsonDecodingFlow(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<NoteDocument>
) : Flow<NoteDocument> {

    override suspend fun collect(collector: FlowCollector<NoteDocument>) {
        // The downstream collector is wrapped here and not stored, so the flow can be collected
        // repeatedly.
        flow.collect(NoteJsonDecodingCollector(collector, reference))
    }
}
