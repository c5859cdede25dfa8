package com.prirero.android.models.agenda

import core.DataRequester
import core.ErrorReporter

/**
 * The response is discarded; errors are reported rather than rethrown, so callers keep going.
 */
suspend fun refreshSlots(
    dataRequester: DataRequester,
    endpoint: String,
    additionalHeaders: Map<*, *>,
    cache: Boolean
) {
    try {
        dataRequester.request(
            method = "GET",
            endpoint = endpoint,
            additionalHeaders = additionalHeaders,
            cache = cache
        )
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
