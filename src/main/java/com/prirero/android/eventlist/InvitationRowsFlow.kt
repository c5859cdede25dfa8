/*
 * A cold flow that collects the accounts source through an InvitationRowsCollector, turning each
 * account list into fetched invitation rows and categories.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.RowsAndCategories

class InvitationRowsFlow(
    private val source: Flow<List<DBAccount>>,
    private val model: EventListViewModel
) : Flow<RowsAndCategories?> {

    override suspend fun collect(collector: FlowCollector<RowsAndCategories?>) {
        source.collect(InvitationRowsCollector(collector, model))
    }
}
