package com.prirero.android.fragments.agenda

import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException
import o.ErrorReporter

// Failures of the request, other than cancellation, are reported instead of thrown.
private suspend fun ApiClient.requestQuietly(
    endpoint: String, headers: Map<String, String?>, cache: Boolean
) {
    // The response is ignored; callers only get the request's side effects.
    try {
        request("GET", endpoint, null, headers, cache)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
