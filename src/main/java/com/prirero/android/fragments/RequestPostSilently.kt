package com.prirero.android.fragments

import o.ErrorReporter
import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException

suspend fun ApiClient.requestPostSilently(
    url: String,
    params: Map<String, Any>? = null,
    headers: Map<String, Any>? = null,
    ignoreReachability: Boolean = false,
) {
    // Any exception other than cancellation is reported and swallowed, so callers never see a request failure.
    try {
        request("POST", url, params, headers, ignoreReachability)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
