/*
 * Reads the active event inside a transaction for every incoming row list, drops rows whose event
 * matches its appEIDPID, and emits the rest with no categories; an empty list emits null.
 */
package com.prirero.android.eventlist

import com.prirero.android.eventlist.data.EventRowInfo
import kotlinx.coroutines.flow.FlowCollector
import o.RowsAndCategories
import androidx.room.withTransaction

class EventRowsCollector(
    private val collector: FlowCollector<RowsAndCategories?>,
    private val model: EventListViewModel
) : FlowCollector<List<EventRowInfo>> {

    override suspend fun emit(value: List<EventRowInfo>) {
        val location = model.repository.database.withTransaction {
            model.repository.database.prireRoDao().getActiveEvent()
        }
        val selectedPID = location?.appEIDPID
        // A row without an event compares "" to the active value, so it stays unless that value is
        // "".
        val result = if (value.isEmpty()) null else RowsAndCategories(
            value.filter { it.event?.appEIDPID.orEmpty() != selectedPID },
            listOf()
        )
        collector.emit(result)
    }
}
