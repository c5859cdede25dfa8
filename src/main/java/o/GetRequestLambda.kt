package o

import core.ApiClient

class GetRequestLambda(
        private val repository: ApiClient,
        private val url: String,
        private val headers: Map<String, String>,
        private val cached: Boolean
) {

    suspend operator fun invoke() {
        // Runs the request only for its side effects: the response is discarded, and exceptions
        // are reported rather than rethrown.
        try {
            repository.request("GET", url, headers = headers, cache = cached)
        } catch (t: Exception) {
            ErrorReporter.report(t)
        }
    }

}
