/*
 * Sends one request through the api and discards its result, so load serves only for its side
 * effects.
 */
package o

import core.ApiClient as NoteApi
import kotlin.coroutines.cancellation.CancellationException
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
            api.post("POST", path, params, headers, read)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation still reaches the caller's
            // scope instead of being reported as an ordinary failure.
            throw e
        } catch (e: Exception) {
            // Failures other than cancellation are only reported, not rethrown.
            reportError(e)
        }
    }
}
