/*
 * Adapts a CalendarInfo collector into a collector of JSON strings, parsing each string with the
 * API client's mapper before passing it downstream.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class CalendarStringDecoder(
        private val collector: FlowCollector<CalendarInfo?>,
        private val typeRef: TypeReference<CalendarInfo>
) : FlowCollector<String> {
    override suspend fun emit(it: String) {
        // A parse error propagates out of emit and ends the upstream collection.
        collector.emit(ApiClient.mapper().readValue(it, typeRef))
    }
}
