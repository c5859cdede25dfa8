package o

import core.InAppNotificationEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Carries the in-app notifications that scripts post to whoever collects [events] inside the app. The latest
 * 16 are kept for a collector that is busy; older ones are dropped rather than blocking the poster.
 */
class InAppNotificationBus {
    val events = MutableSharedFlow<InAppNotificationEvent>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    companion object {
        @JvmStatic
        val instance = InAppNotificationBus()
    }
}
