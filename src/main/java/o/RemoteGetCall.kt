package o

import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException

class RemoteGetCall(
    private val remoteSource: ApiClient,
    private val path: String,
    private val params: Map<String, Any?>,
    private val forceRefresh: Boolean,
) {
    suspend fun execute() {
        // Failures other than cancellation are reported and not rethrown, so execute gives callers no error.
        try {
            remoteSource.request("GET", path, null, params, forceRefresh)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
