package com.prirero.android.bottombar

import o.ErrorReporter
import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun sendSourceRequest(
    api: ApiClient,
    path: String,
    query: Map<*, *>,
    authorize: Boolean,
) {
    // Failures other than cancellation are reported, not thrown; the response is discarded here.
    try {
        api.sendRequest("GET", path, params = query, cache = authorize)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
