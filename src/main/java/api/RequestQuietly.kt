package api

import o.ErrorReporter as ErrorLogger

import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException

suspend fun requestQuietly(api: ApiClient, url: String, query: Map<String, Any?>, secure: Boolean) {
    // Any failure other than cancellation is logged and swallowed; the response is discarded.
    try {
        api.request("GET", url, headers = query, cache = secure)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ErrorLogger.log(e)
    }
}
