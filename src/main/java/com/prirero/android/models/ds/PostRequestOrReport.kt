package com.prirero.android.models.ds

import core.ApiClient
import o.ErrorReporter

private suspend fun ApiClient.postRequestOrReport(
    endpoint: String,
    bodyWithRequiredParams: Map<String, Any?>,
    additionalHeaders: Map<String, Any?>,
    cache: Boolean,
) {
    // Failures are reported, not rethrown, and the response is dropped either way.
    try{
        request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache)
    } catch (ex: Exception) {
        ErrorReporter.report(ex)
    }
}
