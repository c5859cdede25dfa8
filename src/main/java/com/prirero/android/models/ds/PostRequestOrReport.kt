package com.prirero.android.models.ds

import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException
import o.ErrorReporter

private suspend fun ApiClient.postRequestOrReport(
    endpoint: String,
    bodyWithRequiredParams: Map<String, Any?>,
    additionalHeaders: Map<String, Any?>,
    cache: Boolean,
) {
    // Failures other than cancellation are reported, not rethrown, and the response is dropped either way.
    try{
        request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache)
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Exception) {
        ErrorReporter.report(ex)
    }
}
