package o

import core.ApiClient as Requester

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
            requester.request(
                method = "POST",
                url = url,
                headers = headers,
                params = params,
                cache = ignoreCertificates
            )
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
