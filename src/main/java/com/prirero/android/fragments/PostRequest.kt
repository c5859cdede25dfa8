package com.prirero.android.fragments

import core.ApiClient
import o.ErrorReporter

class PostRequest(
    private val api: ApiClient,
    private val url: String?,
    private val headers: Map<String, String>?,
    private val params: Map<String, Any>?,
    private val flag: Boolean
) {
    suspend operator fun invoke() {
        try {
            // The response is thrown away. Failures are reported here and never reach the caller.
            api.request("POST", url, headers, params, flag)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
