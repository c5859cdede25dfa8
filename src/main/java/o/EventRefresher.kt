package o

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Announces that the open event was (re)loaded by the bootstrap; whoever shows event data may collect [refreshes]. */
class EventRefresher private constructor() {

    private val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val refreshes: SharedFlow<Unit> get() = events.asSharedFlow()

    fun refresh() {
        events.tryEmit(Unit)
    }

    companion object {
        @JvmStatic
        val instance = EventRefresher()
    }
}
