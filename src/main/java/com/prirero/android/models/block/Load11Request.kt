package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector

import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException
import o.ErrorReporter as ErrorHandler

/**
 * Fires a POST request and swallows any exception other than cancellation after reporting it.
 */
class Load11Request(
    private val api: ApiClient,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<*, *>,
    private val additionalHeaders: Map<*, *>?,
    private val cache: Boolean,
) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        // The response is discarded and nothing is emitted; any Exception other than cancellation is reported, not
        // rethrown, so callers see normal completion.
        try {
            api.request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorHandler.report(e)
        }
    }
}
