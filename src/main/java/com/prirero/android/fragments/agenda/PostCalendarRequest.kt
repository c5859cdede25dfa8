package com.prirero.android.fragments.agenda

import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException
import o.ErrorReporter

// Sends the request without emitting its result; failures other than cancellation are only reported.
private suspend inline fun ApiClient.postCalendarRequest(
    endpoint: String,
    bodyWithRequiredParams: MutableMap<String, String>,
    additionalHeaders: Map<String, Any>,
    cache: Boolean
) {
    // Only Exception subclasses are caught; cancellation and Errors still reach the caller.
    try {
        // The response is discarded.
        sendRequest(
            "POST",
            endpoint,
            bodyWithRequiredParams,
            additionalHeaders,
            cache
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ErrorReporter.reportError(e)
    }
}
