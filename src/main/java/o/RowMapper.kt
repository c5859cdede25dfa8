/*
 * Turns stored events and invitations into event-list rows of type EVENT or INVITATION, each keyed
 * by its eid and pid. Both paths fill the title, times, time zone, category and stage status;
 * invitation rows also get a subtitle, with their texts localized from the invitation converted to
 * a map by the shared Jackson mapper.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.Invitation
import com.prirero.android.utils.ObjectMapperFactory
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/** Makes event-list rows from stored events and from invitations (as app.EventListAdapter does). */
object RowMapper {

    @JvmStatic
    fun toEventRow(event: PrireRoEvent): EventRowInfo {
        val row = EventRowInfo(EventRowInfo.Type.EVENT, event.eid, event.pid)
        row.event = event
        // The eid becomes the title when the description has no title key, and also when the
        // description is null.
        row.title = if (event.eventDescription?.containsKey("title") == true) {
            Translations.getInstance().localize("title", event.eventDescription)
        } else {
            event.eid
        }
        row.startTime = event.startDateTime
        row.endTime = event.endDateTime
        row.timeZone = event.timeZone
        row.categoryKey = event.categoryId
        row.stageStatus = EventRowInfo.StageStatus.fromValue(event.stage)
        return row
    }

    @JvmStatic
    fun toInvitationRow(invite: Invitation): EventRowInfo {
        val row = EventRowInfo(EventRowInfo.Type.INVITATION, invite.eid, invite.pid)
        val mapper = ObjectMapperFactory.getMapper()
        row.invitation = invite
        // An absent title or subtitle gives an empty string; otherwise localize reads that key
        // from the invitation's map form, which is converted anew for each text.
        row.title = if (invite.title == null) "" else
            Translations.getInstance().localize("title", mapper.convertValue(invite, Map::class.java) as Map<String, Any?>)
        row.subtitle = if (invite.subtitle == null) "" else
            Translations.getInstance().localize("subtitle", mapper.convertValue(invite, Map::class.java) as Map<String, Any?>)
        // Invitation dates are in seconds while DateTime takes milliseconds, so a start of 1000
        // becomes 1000000 ms.
        row.startTime = DateTime(TimeUnit.SECONDS.toMillis(invite.startDate))
        row.endTime = DateTime(TimeUnit.SECONDS.toMillis(invite.endDate))
        if (invite.timezone != null) {
            row.timeZone = DateTimeZone.forID(invite.timezone)
        }
        row.categoryKey = invite.categoryId
        row.stageStatus = EventRowInfo.StageStatus.fromValue(invite.stage)
        return row
    }
}
