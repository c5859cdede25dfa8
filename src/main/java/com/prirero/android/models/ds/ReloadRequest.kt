package com.prirero.android.models.ds

import core.ApiClient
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
        } catch (e: Exception) {
            // Errors are reported and swallowed, and the response is discarded, so load never
            // throws.
            ErrorReporter.report(e)
        }
    }
}
