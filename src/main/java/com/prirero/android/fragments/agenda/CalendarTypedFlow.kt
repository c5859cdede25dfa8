/*
 * Wraps a flow of JSON strings as a cold flow of CalendarInfo.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CalendarTypedFlow(
        private val upstream: Flow<String>,
        private val typeRef: TypeReference<CalendarInfo>
) : Flow<CalendarInfo?> {
    override suspend fun collect(collector: FlowCollector<CalendarInfo?>) {
        // Each collect call starts a fresh upstream collection, and CalendarStringDecoder decodes
        // every string before the caller's collector sees it.
        upstream.collect(CalendarStringDecoder(collector, typeRef))
    }
}
