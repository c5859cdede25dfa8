package o

import com.prirero.android.domain.data.model.PrireRoEvent
import org.joda.time.DateTime

internal class EventTimestampHandler(
    private val segment: EventTracker,
    private val firstSeenEventId: Any?
) : (PrireRoEvent) -> Unit {
    override fun invoke(event: PrireRoEvent) {
        segment.dispatcher = event.eid
        segment.analyticsClient = DateTime.now()

        // Compared by equality with the id captured at construction; the change hook fires only
        // when they differ.
        if (EventTracker.activeEventId != firstSeenEventId) {
            EventTracker.onEventChanged()
        }
    }
}
