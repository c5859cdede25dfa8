/*
 * Broadcasts SourceEvent values with no replay, one extra buffer slot, and sharedEvents as the
 * read-only view.
 */
package o

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SourceEventBus {
    val events = MutableSharedFlow<SourceEvent>(replay = 0, extraBufferCapacity = 1)
    internal val sharedEvents: SharedFlow<SourceEvent> = events.asSharedFlow()
}
