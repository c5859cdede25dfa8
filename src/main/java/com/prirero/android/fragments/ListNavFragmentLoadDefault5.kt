/*
 * Sends a GET request with the given url, map and authenticated flag and ignores the response.
 * Cancellation is rethrown so the coroutine can stop, while other exceptions go to ErrorReporter
 * and are swallowed.
 */
package com.prirero.android.fragments

import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException
import o.ErrorReporter

class ListNavFragmentLoadDefault5(
    private val client: ApiClient,
    private val url: String,
    private val map: Map<*, *>?,
    private val authenticated: Boolean
) {

    suspend fun run() {
        try {
            client.request("GET", url, null, map, authenticated)
        } catch (e: CancellationException) {
            throw e
        } catch (it: Exception) {
            ErrorReporter.report(it)
        }
    }
}
