package com.prirero.android.bottombar

import o.Logger
import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException

class PostRequestLoader(
    private val client: ApiClient,
    private val path: String,
    private val headers: Map<String, Any?>,
    private val params: Map<String, Any?>,
    private val saveForOffline: Boolean
) {
    /**
     * Exceptions other than cancellation are logged and swallowed, so callers cannot tell whether the POST succeeded.
     */
    suspend fun load() {
        try {
            client.send("POST", path, headers, params, saveForOffline)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }
}
