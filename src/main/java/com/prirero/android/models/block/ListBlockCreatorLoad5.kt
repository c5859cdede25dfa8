/*
 * Sends a GET request for the endpoint with the optional extra headers and the cache flag, but
 * never emits anything to the collector.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException
import o.ErrorReporter as ErrorHandler

class ListBlockCreatorLoad5(
    private val apiClient: ApiClient,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>?,
    private val cache: Boolean
) : suspend (FlowCollector<List<ListRowBlockInfo>?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<ListRowBlockInfo>?>) {
        try {
            // The response value is discarded, so only the request's side effects remain.
            apiClient.request("GET", endpoint, headers = additionalHeaders, cache = cache)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation still propagates instead of
            // being reported as an error.
            throw e
        } catch (e: Exception) {
            // Failures other than cancellation go to ErrorHandler instead of the flow, so it completes normally.
            ErrorHandler.handle(e)
        }
    }
}
