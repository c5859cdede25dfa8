/*
 * Builds invitation rows for each emitted account list and emits them with their categories, or
 * null when there are no accounts. The stored events' appEIDPIDs are read first, then each
 * account's invitations are fetched one after another. Invitations already stored locally as
 * events are skipped.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse
import kotlinx.coroutines.flow.FlowCollector
import o.EventListAction
import o.RowMapper
import o.RowsAndCategories
import androidx.room.withTransaction

class InvitationRowsCollector(
    private val collector: FlowCollector<RowsAndCategories?>,
    private val model: EventListViewModel
) : FlowCollector<List<DBAccount>> {

    override suspend fun emit(value: List<DBAccount>) {
        if (value.isEmpty()) {
            collector.emit(null)
        } else {
            // Read once per emission, so events stored while invitations are being fetched do not
            // filter this batch.
            val appEIDPIDs = model.repository.database.withTransaction {
                model.repository.database.prireRoDao().getEvents()
            }.map {
                it.appEIDPID
            }

            val result = mutableListOf<EventRowInfo>()
            val categories = mutableListOf<InvitationResponse.Category>()
            // This counts accounts rather than events.
            val currentEventCount: Int = value.size
            value.forEach {
                model.fetchInvitations(it)?.let { invitationResponse ->
                    if (model.fromActivation && (currentEventCount == 1) && invitationResponse.invitations.size == 1) {
                        val inviteActcode: String = invitationResponse.invitations.first().actcode.orEmpty()
                        model.navigationEvents.postValue(
                            EventListAction(
                                EventListActionType.INSTALL_INVITATION,
                                inviteActcode
                            )
                        )
                    }

                    categories.addAll(invitationResponse.categories)
                    result.addAll(
                        invitationResponse
                            .invitations
                            .filter { !appEIDPIDs.contains("${it.eid}-${it.pid}") }
                            .map { RowMapper.toInvitationRow(it) }
                    )
                }
            }

            // If every fetch fails, the result is still emitted, with empty lists rather than
            // null.
            collector.emit(RowsAndCategories(result, categories))
        }
    }
}
