/*
 * Records a received event's id and the current time on the tracker, then signals a change when
 * the active event id no longer matches the one captured at construction.
 */
package o

import app.SyncController as EventTracker
import com.prirero.android.domain.data.model.PrireRoEvent
import org.joda.time.DateTime

internal class EventTimestampHandler(
    private val segment: EventTracker,
    private val firstSeenEventId: Any?
) : (PrireRoEvent) -> Unit {
    override fun invoke(event: PrireRoEvent) {
        segment.syncedEventId = event.eid
        segment.lastSync = DateTime.now()

        if (EventTracker.activeEventId != firstSeenEventId) {
            EventTracker.onEventChanged()
        }
    }
}
