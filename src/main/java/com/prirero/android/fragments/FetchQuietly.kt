package com.prirero.android.fragments

import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException
import o.ErrorReporter

/**
 * The response is discarded. Exceptions other than cancellation are reported, not rethrown to the caller.
 */
suspend fun ApiClient.fetchQuietly(url: String, params: Map<String, Any>, withAuth: Boolean) {
    try {
        request("GET", url, null, params, withAuth)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
