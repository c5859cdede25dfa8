/*
 * Builds a cold flow that, on each collection, POSTs through sendRequest, converts the String
 * result to CalendarInfo with typeRef and emits it.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.flow
import core.ApiClient
private fun ApiClient.fetchCalendar(
    endpoint: String,
    bodyWithRequiredParams: MutableMap<String, String>,
    additionalHeaders: Map<String, Any>,
    cache: Boolean,
    typeRef: TypeReference<CalendarInfo>,
) = flow {
    val result = sendRequest(
        "POST",
        endpoint,
        bodyWithRequiredParams,
        additionalHeaders,
        cache
    ) as String?
    val decoded = ApiClient.objectMapper().convertValue<CalendarInfo?>(result, typeRef)
    // There is one emission per collection, and because nothing here catches exceptions, failures
    // reach the collector.
    emit(decoded)
}
