package com.prirero.android.fragments.agenda

import core.ApiClient
import o.ErrorReporter

// Failures of the request are reported instead of thrown.
private suspend fun ApiClient.requestQuietly(
    endpoint: String, headers: Map<String, String?>, cache: Boolean
) {
    // The response is ignored; callers only get the request's side effects.
    try {
        request("GET", endpoint, null, headers, cache)
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
