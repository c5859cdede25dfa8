package o

import core.ApiClient as NoteApi
import o.ErrorReporter.Companion.reportError

internal class NotePostLoader(
    private val api: NoteApi,
    private val path: String,
    private val params: Map<String, Any>,
    private val headers: Map<String, String>,
    private val read: Boolean
) {
    suspend fun load() {
        try {
            // The verb is always "POST", and the response from post is discarded.
            api.post("POST", path, params, headers, read)
        } catch (e: Exception) {
            // Failures are only reported, not rethrown.
            reportError(e)
        }
    }
}
