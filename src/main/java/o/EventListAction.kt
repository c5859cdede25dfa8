package o

import com.prirero.android.eventlist.data.EventListActionType

/** A navigation event of the event list: its [type] and, for an invitation, the activation code. */
data class EventListAction(
    val type: EventListActionType,
    val value: String?
)
