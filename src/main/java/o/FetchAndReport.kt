package o

import core.ApiClient

suspend fun ApiClient.fetchAndReport(path: String, context: Map<*, *>, absolute: Boolean) {
    // Response is discarded; any failure is reported and never rethrown to callers.
    try {
        request(
            method = "GET",
            url = path,
            headers = context,
            cache = absolute
        )
    } catch (error: Exception) {
        ErrorReporter.report(error)
    }
}
