package o

class PostLoadSuspendLambda(
    private val requester: Requester,
    private val url: String,
    private val headers: Map<String, String>?,
    private val params: Map<String, Any?>?,
    private val ignoreCertificates: Boolean
) {
    suspend fun execute() {
        // Failures are reported and not rethrown, so execute returns normally; the response is
        // discarded.
        try {
            requester.load(
                method = "POST",
                url = url,
                headers = headers,
                params = params,
                ignoreCertificates = ignoreCertificates
            )
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
