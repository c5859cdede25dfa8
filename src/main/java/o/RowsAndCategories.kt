package o

import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse

/** Event-list rows together with the categories that group them. */
data class RowsAndCategories(
    val rows: List<EventRowInfo>,
    val categories: List<InvitationResponse.Category>
)
