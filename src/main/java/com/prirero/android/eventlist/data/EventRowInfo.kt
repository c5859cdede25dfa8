/*
 * Describes one row of the event list: a header, an event row or an invitation row. Rows are equal
 * and hash only by their identity string. getTimeStatus ranks a row by selection, stage and dates.
 * getCategory uses that status's lowercased name as the fallback key into the category map.
 */
package com.prirero.android.eventlist.data

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListViewModel.EventTimeStatus
import com.prirero.android.models.Invitation
import com.prirero.android.models.InvitationResponse
import com.prirero.android.ui.inflaters.rowinfo.RowInfo

import java.util.LinkedHashMap
import java.util.Locale

import o.CategoryRowPair
import o.CurrentEventHolder

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

open class EventRowInfo : RowInfo {

    @JvmField
    var event: PrireRoEvent? = null
    @JvmField
    var invitation: Invitation? = null
    @JvmField
    var code: String? = null
    private var identity: String? = null
    @JvmField
    var type: Type?
    @JvmField
    var title: String? = null
    @JvmField
    var subtitle: String? = null
    @JvmField
    var startTime: DateTime? = null
    @JvmField
    var endTime: DateTime? = null
    @JvmField
    var stageStatus: StageStatus? = null
    @JvmField
    var timeZone: DateTimeZone? = null
    @JvmField
    var categoryKey: String? = null

    enum class Type {
        EVENT, INVITATION, HEADER
    }

    /**
     * fromValue matches case-insensitively; null or unmatched strings give UNKNOWN, e.g. "testing"
     * gives TESTING.
     */
    enum class StageStatus(private val value: String) {
        PRODUCTION("PRODUCTION"),
        TESTING("TESTING"),
        UNKNOWN("UNKNOWN");

        companion object {
            @JvmStatic
            fun fromValue(value: String?): StageStatus {
                for (status in values()) {
                    if (status.value.equals(value, ignoreCase = true)) {
                        return status
                    }
                }
                return UNKNOWN
            }
        }
    }

    override fun hashCode(): Int = identity!!.hashCode()

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is EventRowInfo) {
            false
        } else {
            // Type is not compared, so an EVENT row and an INVITATION row built with the same
            // identity and uuid count as equal.
            identity == other.identity
        }
    }

    /**
     * Checks run in order and the first match wins: header name, selected event, testing stage,
     * unknown dates, then PAST if the end is before now, UPCOMING if the start is after now,
     * otherwise CURRENT, e.g. start yesterday and end tomorrow give CURRENT.
     */
    fun getTimeStatus(): EventTimeStatus {
        return when {
            type == Type.HEADER -> {
                EventTimeStatus.fromString(identity)
            }
            // Selection here compares the event by reference with the held current event, not by
            // eid.
            event != null && CurrentEventHolder.getInstance().hasCurrentEvent() &&
                event === CurrentEventHolder.getInstance().currentEvent -> {
                EventTimeStatus.SELECTED
            }
            stageStatus == StageStatus.TESTING -> {
                EventTimeStatus.TESTING
            }
            startTime === PrireRoEvent.UNKNOWN_DATE_TIME || endTime === PrireRoEvent.UNKNOWN_DATE_TIME -> {
                EventTimeStatus.UNKNOWN
            }
            endTime!!.isBeforeNow -> {
                EventTimeStatus.PAST
            }
            startTime!!.isAfterNow -> {
                EventTimeStatus.UPCOMING
            }
            else -> {
                EventTimeStatus.CURRENT
            }
        }
    }

    constructor(identity: String?) {
        this.identity = identity
        type = Type.HEADER
    }

    /**
     * The stored identity joins identity and uuid with a colon, e.g. "abc" and "u1" give "abc:u1";
     * a header keeps its raw name.
     */
    constructor(type: Type, identity: String?, uuid: String?) {
        this.type = type
        this.identity = identity + ":" + uuid
    }

    fun getCategory(
        categoryMap: LinkedHashMap<String, InvitationResponse.Category?>,
        eventsByKey: LinkedHashMap<String, CategoryRowPair<InvitationResponse.Category?, EventRowInfo?>?>
    ): InvitationResponse.Category? {
        // The current event may not have been selected yet
        val current = if (CurrentEventHolder.getInstance().hasCurrentEvent()) {
            CurrentEventHolder.getInstance().currentEvent
        } else {
            null
        }
        // An event whose eid matches the current event always goes to its time-status key, e.g.
        // SELECTED gives "selected", even when categoryKey is set.
        return if (current != null && event != null && event!!.eid == current.eid) {
            categoryMap[getTimeStatus().name.lowercase(Locale.getDefault())]
        } else if (categoryKey == null) {
            categoryMap[getTimeStatus().name.lowercase(Locale.getDefault())]
        } else {
            // A categoryKey with no entry in eventsByKey falls back to the time-status key.
            if (eventsByKey[categoryKey] != null) {
                eventsByKey[categoryKey]!!.category
            } else {
                categoryMap[getTimeStatus().name.lowercase(Locale.getDefault())]
            }
        }
    }

    companion object {
        private const val serialVersionUID = -4495443267116930104L
    }
}
