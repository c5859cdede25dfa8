package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import core.RemoteDataSource
import kotlinx.coroutines.flow.FlowCollector

class CalendarRequestDecoder(
        private val remote: RemoteDataSource,
        private val endpoint: String,
        private val additionalHeaders: Map<String, String>,
        private val cache: Boolean,
        private val typeRef: TypeReference<CalendarInfo>
) {
    suspend fun invoke(collector: FlowCollector<CalendarInfo>) {
        // Failures here are not caught, so request or conversion errors propagate to whoever
        // collects.
        val result = remote.request("GET", endpoint, additionalHeaders = additionalHeaders,
                cache = cache)
        // convertValue maps the returned object to CalendarInfo without serialising it back to
        // text.
        collector.emit(RemoteDataSource.mapper().convertValue(result, typeRef))
    }
}
