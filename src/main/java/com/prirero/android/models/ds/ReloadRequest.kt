package com.prirero.android.models.ds

import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException
import o.ErrorReporter

internal class ReloadRequest(
    private val apiClient: ApiClient,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean,
) {
    suspend fun load() {
        try {
            apiClient.request("GET", endpoint, headers = additionalHeaders, cache = cache)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Errors other than cancellation are reported and swallowed, and the response is
            // discarded, so load throws only when cancelled.
            ErrorReporter.report(e)
        }
    }
}
