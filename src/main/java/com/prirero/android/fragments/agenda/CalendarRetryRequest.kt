package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.CalendarInfo
import common.ExceptionReporter
import kotlinx.coroutines.CancellationException
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class CalendarRetryRequest(
        private val remote: ApiClient,
        private val endpoint: String,
        private val additionalHeaders: Map<String, String>,
        private val cache: Boolean
) {
    @Suppress("UNUSED_PARAMETER")
    suspend fun invoke(collector: FlowCollector<CalendarInfo?>) {
        // The response is discarded and nothing is emitted. Any exception other than cancellation
        // is reported instead of rethrown, so the caller carries on.
        try {
            remote.request("GET", endpoint, headers = additionalHeaders,
                    cache = cache)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ExceptionReporter.report(e)
        }
    }
}
