package com.prirero.android.fragments

import core.ApiClient
import o.ErrorReporter

class GetRequest(
    private val api: ApiClient,
    private val url: String?,
    private val params: Map<String, Any>?,
    private val flag: Boolean
) {
    suspend operator fun invoke() {
        try {
            // The response is thrown away. Failures are reported here and never reach the caller.
            api.request("GET", url, params = params, cache = flag)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
