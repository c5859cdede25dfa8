package com.prirero.android.models.ds

import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException
import o.ErrorReporter

// Failures of the request, other than cancellation, are reported instead of being rethrown.
internal suspend fun ApiClient.fetchReportingErrors(endpoint: String, additionalHeaders: MutableMap<String, String>, cache: Boolean) {
    try {
        // The response is not used, and the function returns normally whether or not the request
        // succeeds.
        request("GET", endpoint, headers = additionalHeaders, cache = cache)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
