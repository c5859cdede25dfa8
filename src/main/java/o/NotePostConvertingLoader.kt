/*
 * Performs one request through the api with the stored path, params, headers and cache flag,
 * converts the response into a NoteDocument, and emits it to the collector passed to load.
 */
package o

import core.ApiClient as NoteApi
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

import kotlinx.coroutines.flow.FlowCollector

internal class NotePostConvertingLoader(
    private val api: NoteApi,
    private val path: String,
    private val params: Map<String, Any>,
    private val headers: Map<String, String>,
    private val cache: Boolean,
    private val reference: TypeReference<NoteDocument>
) {

    suspend fun load(collector: FlowCollector<NoteDocument>) {
        api.post(
            "POST",
            path,
            params,
            headers,
            cache
        ).let {
            // A non-String response fails the cast, and conversion errors are not caught, so load
            // ends without emitting.
            NoteApi.mapper().convertValue(it as String?, reference)
        }.let {
            collector.emit(it)
        }
    }
}
