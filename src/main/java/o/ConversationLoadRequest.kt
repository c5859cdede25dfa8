package o

import core.ApiClient

// Fires the POST request and reports any failure instead of propagating it.
@Suppress("TooGenericExceptionCaught")
internal suspend inline fun conversationLoadRequest(
    client: ApiClient,
    s: String,
    body: Map<String, Any?>,
    headers: Map<String, Any?>,
    flag: Boolean
) {
    try {
        client.request("POST", s, body, headers, flag)
    } catch (error: Exception) {
        // Any Exception, including coroutine cancellation, is reported here and not rethrown.
        ErrorReporter.report(error)
    }
}
