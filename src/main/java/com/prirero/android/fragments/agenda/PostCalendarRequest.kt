package com.prirero.android.fragments.agenda

import core.ApiClient
import o.ErrorReporter

// Sends the request without emitting its result; failures are only reported.
private suspend inline fun ApiClient.postCalendarRequest(
    endpoint: String,
    bodyWithRequiredParams: MutableMap<String, String>,
    additionalHeaders: Map<String, Any>,
    cache: Boolean
) {
    // Only Exception subclasses are caught; Errors still reach the caller.
    try {
        // The response is discarded.
        sendRequest(
            "POST",
            endpoint,
            bodyWithRequiredParams,
            additionalHeaders,
            cache
        )
    } catch (e: Exception) {
        ErrorReporter.reportError(e)
    }
}
