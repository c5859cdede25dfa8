/*
 * Performs a GET on the endpoint with the given headers and cache flag, then emits the response
 * converted into CalendarInfo with the API client's shared mapper.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class CalendarRequestDecoder(
        private val remote: ApiClient,
        private val endpoint: String,
        private val additionalHeaders: Map<String, String>,
        private val cache: Boolean,
        private val typeRef: TypeReference<CalendarInfo>
) {
    suspend fun invoke(collector: FlowCollector<CalendarInfo>) {
        val result = remote.request("GET", endpoint, headers = additionalHeaders,
                cache = cache)
        // convertValue maps an already-parsed value rather than text, and a conversion failure
        // propagates to the caller.
        collector.emit(ApiClient.mapper().convertValue(result, typeRef))
    }
}
