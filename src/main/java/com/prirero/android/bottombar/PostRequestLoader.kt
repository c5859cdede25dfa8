package com.prirero.android.bottombar

import o.Logger
import core.ApiClient

class PostRequestLoader(
    private val client: ApiClient,
    private val path: String,
    private val headers: Map<String, Any?>,
    private val params: Map<String, Any?>,
    private val saveForOffline: Boolean
) {
    /**
     * Exceptions are logged and swallowed, so callers cannot tell whether the POST succeeded.
     */
    suspend fun load() {
        try {
            client.send("POST", path, headers, params, saveForOffline)
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }
}
