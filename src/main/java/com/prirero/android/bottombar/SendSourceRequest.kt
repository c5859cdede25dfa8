package com.prirero.android.bottombar

import o.ErrorReporter
import core.ApiClient

internal suspend fun sendSourceRequest(
    api: ApiClient,
    path: String,
    query: Map<*, *>,
    authorize: Boolean,
) {
    // Failures are reported, not thrown; the response is discarded here.
    try {
        api.sendRequest("GET", path, params = query, cache = authorize)
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
