package o

import core.ApiClient

class RemoteGetCall(
    private val remoteSource: ApiClient,
    private val path: String,
    private val params: Map<String, Any?>,
    private val forceRefresh: Boolean,
) {
    suspend fun execute() {
        // Failures are reported and not rethrown, so execute gives callers no error.
        try {
            remoteSource.request("GET", path, null, params, forceRefresh)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
