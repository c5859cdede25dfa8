package com.prirero.android.fragments

import core.ApiClient
import o.ErrorReporter

/**
 * The response is discarded. Exceptions are reported, not rethrown to the caller.
 */
suspend fun ApiClient.fetchQuietly(url: String, params: Map<String, Any>, withAuth: Boolean) {
    try {
        request("GET", url, null, params, withAuth)
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
