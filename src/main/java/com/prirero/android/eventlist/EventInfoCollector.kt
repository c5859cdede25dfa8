/*
 * Converts each emitted list of events into event rows with RowMapper.toEventRow and passes the
 * mapped list to the wrapped collector, keeping the order.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventRowInfo
import kotlinx.coroutines.flow.FlowCollector
import o.RowMapper

class EventInfoCollector(
    private val collector: FlowCollector<List<EventRowInfo>>
) : FlowCollector<List<PrireRoEvent>> {

    override suspend fun emit(value: List<PrireRoEvent>) {
        collector.emit(value.map { RowMapper.toEventRow(it) })
    }
}
