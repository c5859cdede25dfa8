package com.prirero.android.models.agenda

import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException
import o.ErrorReporter

/**
 * The response is discarded; errors other than cancellation are reported rather than rethrown, so callers keep going.
 */
suspend fun refreshSlots(
    dataRequester: ApiClient,
    endpoint: String,
    additionalHeaders: Map<*, *>,
    cache: Boolean
) {
    try {
        dataRequester.request(
            method = "GET",
            url = endpoint,
            headers = additionalHeaders,
            cache = cache
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
