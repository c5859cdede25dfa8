package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.CalendarInfo
import core.ExceptionReporter
import core.RemoteDataSource
import kotlinx.coroutines.flow.FlowCollector

class CalendarRetryRequest(
        private val remote: RemoteDataSource,
        private val endpoint: String,
        private val additionalHeaders: Map<String, String>,
        private val cache: Boolean
) {
    @Suppress("UNUSED_PARAMETER")
    suspend fun invoke(collector: FlowCollector<CalendarInfo?>) {
        // The response is discarded and nothing is emitted. Any exception is reported instead of
        // rethrown, so the caller carries on.
        try {
            remote.request("GET", endpoint, additionalHeaders = additionalHeaders,
                    cache = cache)
        } catch (e: Exception) {
            ExceptionReporter.report(e)
        }
    }
}
