/*
 * Collector adapter that parses each upstream value into a NoteDocument with the shared mapper and
 * forwards the result downstream.
 */
package o

import core.ApiClient as NoteApi
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

import kotlinx.coroutines.flow.FlowCollector

internal class NoteDecodingCollector(
    private val collector: FlowCollector<NoteDocument>,
    private val reference: TypeReference<NoteDocument>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A non-null value that is not a String fails the cast, and parse errors propagate out of
        // the upstream collect.
        NoteApi.mapper().readValue((value as String?), reference).let { collector.emit(it) }
    }
}
