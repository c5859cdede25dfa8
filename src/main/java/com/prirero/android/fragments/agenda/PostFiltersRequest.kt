package com.prirero.android.fragments.agenda

import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException
import o.ErrorReporter

class PostFiltersRequest(private val dataSource: ApiClient, private val endpoint: String, private val bodyWithRequiredParams: Map<String, Any>, private val additionalHeaders:Map<String, String>, private val cache:Boolean) {
    /**
     * The response is discarded, and any Exception from the request other than cancellation is reported here instead of
     * being thrown to the caller.
     */
    suspend fun run() {
        try {
            dataSource.request(
                    "POST",
                    endpoint,
                    bodyWithRequiredParams,
                    additionalHeaders,
                    cache,
            )
        }
        catch (e: CancellationException) {
            throw e
        }
        catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
