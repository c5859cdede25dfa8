package com.prirero.android.models.block

import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException
import o.ErrorReporter
import kotlinx.coroutines.flow.FlowCollector

class PostWithErrorReport(private val client: ApiClient, private val endpoint: String, private val bodyWithRequiredParams: Map<Any?, Any?>, private val additionalHeaders: Map<Any?, Any?>, private val cache: Boolean) {
    suspend operator fun invoke(collector: FlowCollector<List<ListRowBlockInfo>>) {
        // Failures from the post other than cancellation are reported and swallowed, so invoke returns normally instead of
        // throwing.
        try {
            collector.emit(ApiClient.mapper().convertValue(client.post("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache), ListRowBlockTypeReference()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
