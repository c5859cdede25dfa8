package o

import app.EventRepository
import kotlin.coroutines.Continuation

/** Reads the current (active) event from the app database; null when no event is open. */
class CurrentEventQuery(
    private val repository: EventRepository,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = repository.database.prireRoDao().getActiveEvent()
}
