package com.prirero.android.fragments

import core.ApiClient
import core.handleException
import kotlin.coroutines.cancellation.CancellationException

class BlocksPostRequest(
    private val client: ApiClient,
    private val url: String,
    private val headers: Map<String, String>,
    private val params: Map<String, String>,
    private val flag: Boolean
) {
    // Sends the request and only reports failures; the response is not used.
    suspend fun execute() {
        // Exceptions other than cancellation are reported and not rethrown, so the caller carries on as if the post
        // succeeded.
        try {
            client.request(
                "POST",
                url,
                headers,
                params,
                flag
            )
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            handleException(error)
        }
    }
}
