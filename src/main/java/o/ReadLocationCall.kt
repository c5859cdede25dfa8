/*
 * Looks up the stored event by its eid and pid through the owner's database DAO, and the lookup's
 * result is not returned.
 */
package o

import app.EventRepository

import com.prirero.android.domain.data.model.PrireRoEvent

internal class ReadLocationCall(
    private val owner: EventRepository,
    private val event: PrireRoEvent
) {
    internal suspend operator fun invoke() {
        owner.database.prireRoDao().getEvent(event.eid, event.pid)
    }
}
