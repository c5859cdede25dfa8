package o

class RemoteGetCall(
    private val remoteSource: RemoteSource,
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
