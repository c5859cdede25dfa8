package o

import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException

suspend fun ApiClient.fetchAndReport(path: String, context: Map<*, *>, absolute: Boolean) {
    // Response is discarded; any failure other than cancellation is reported and never rethrown to callers.
    try {
        request(
            method = "GET",
            url = path,
            headers = context,
            cache = absolute
        )
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        ErrorReporter.report(error)
    }
}
