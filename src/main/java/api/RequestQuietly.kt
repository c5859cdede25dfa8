package api

import o.ErrorReporter as ErrorLogger

import core.ApiClient

suspend fun requestQuietly(api: ApiClient, url: String, query: Map<String, Any?>, secure: Boolean) {
    // Any failure is logged and swallowed; the response is discarded.
    try {
        api.request("GET", url, headers = query, cache = secure)
    } catch (e: Exception) {
        ErrorLogger.log(e)
    }
}
