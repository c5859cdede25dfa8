package o

import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException

// Fires the POST request and reports any failure instead of propagating it.
@Suppress("TooGenericExceptionCaught")
internal suspend inline fun conversationLoadRequest(
    client: ApiClient,
    url: String,
    body: Map<String, Any?>,
    headers: Map<String, Any?>,
    cache: Boolean
) {
    try {
        client.request("POST", url, body, headers, cache)
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (error: Exception) {
        // Any other Exception is reported here and not rethrown.
        ErrorReporter.report(error)
    }
}
