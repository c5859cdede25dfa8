package o

import com.prirero.android.domain.data.model.PrireRoEvent

/** The stored events as the session check (o.SessionChecker) sees them: the open event and the Room store. */
class SessionRepository(private val events: PushRepository = PushRepository.instance) {

    /** The open event, or null while none is open. */
    val event: PrireRoEvent? get() = AppServices.currentEvent()

    suspend fun removeEvent(event: PrireRoEvent) = events.delete(event)

    suspend fun countEvents(): Int = events.countEvents()
}
