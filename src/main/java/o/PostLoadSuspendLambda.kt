package o

import core.ApiClient as Requester
import kotlin.coroutines.cancellation.CancellationException

class PostLoadSuspendLambda(
    private val requester: Requester,
    private val url: String,
    private val headers: Map<String, String>?,
    private val params: Map<String, Any?>?,
    private val ignoreCertificates: Boolean
) {
    suspend fun execute() {
        // Failures other than cancellation are reported and not rethrown, so execute returns normally; the response is
        // discarded.
        try {
            requester.request(
                method = "POST",
                url = url,
                headers = headers,
                params = params,
                cache = ignoreCertificates
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
