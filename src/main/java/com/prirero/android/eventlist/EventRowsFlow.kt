/*
 * A cold flow that collects the event-row source through an EventRowsCollector, which filters out
 * the active event and packages the rows with the model's help.
 */
package com.prirero.android.eventlist

import com.prirero.android.eventlist.data.EventRowInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.RowsAndCategories

class EventRowsFlow(
    private val source: Flow<List<EventRowInfo>>,
    private val model: EventListViewModel
) : Flow<RowsAndCategories?> {

    override suspend fun collect(collector: FlowCollector<RowsAndCategories?>) {
        source.collect(EventRowsCollector(collector, model))
    }
}
