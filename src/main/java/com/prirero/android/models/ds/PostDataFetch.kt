/*
 * Runs one POST request as a step of a flow for its effect alone; the collector is never given a
 * value, so downstream only sees completion.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import o.ErrorReporter as ErrorLogger
import core.ApiClient as RemoteApi
import kotlin.coroutines.cancellation.CancellationException

class PostDataFetch(
    private val api: RemoteApi,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, Any?>,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // The response is discarded; failures other than cancellation are only logged
        try {
            api.execute(
                method = "POST",
                endpoint = endpoint,
                body = bodyWithRequiredParams,
                headers = additionalHeaders,
                cache = cache
            )
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working instead of logging it as an ordinary
            // failure.
            throw e
        } catch (e: Exception) {
            // After logging, the function returns normally, so the surrounding flow completes
            // without an error.
            ErrorLogger.log(e)
        }
    }
}
