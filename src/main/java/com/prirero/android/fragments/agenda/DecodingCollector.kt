/*
 * Decodes each incoming JSON string into CalendarInfo with the shared ApiClient object mapper and
 * passes the result to the wrapped collector.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient
class DecodingCollector(
    private val collector: FlowCollector<CalendarInfo?>,
    private val typeRef: TypeReference<CalendarInfo?>,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        val decoded = ApiClient.objectMapper().readValue<CalendarInfo>(value, typeRef)
        // If decoding throws, this is never reached and nothing is emitted downstream.
        collector.emit(decoded)
    }
}
