/*
 * Turns a JSON string flow into a CalendarInfo flow by routing the source through a
 * DecodingCollector wrapped around the downstream collector.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class DecodingFlow(
    private val source: Flow<String?>,
    private val typeRef: TypeReference<CalendarInfo?>,
) : Flow<CalendarInfo?> {
    override suspend fun collect(collector: FlowCollector<CalendarInfo?>) {
        // A new wrapper is built on every collect, so collectors share no wrapper.
        val decodingCollector = DecodingCollector(collector, typeRef)
        source.collect(decodingCollector)
    }
}
