package com.prirero.android.fragments

import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException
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
            // The response is thrown away. Failures other than cancellation are reported here and never reach the caller.
            api.request("POST", url, headers, params, flag)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
