package o

import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException

class GetRequestLambda(
        private val repository: ApiClient,
        private val url: String,
        private val headers: Map<String, String>,
        private val cached: Boolean
) {

    suspend operator fun invoke() {
        // Runs the request only for its side effects: the response is discarded, and exceptions
        // other than cancellation are reported rather than rethrown.
        try {
            repository.request("GET", url, headers = headers, cache = cached)
        } catch (t: CancellationException) {
            throw t
        } catch (t: Exception) {
            ErrorReporter.report(t)
        }
    }

}
