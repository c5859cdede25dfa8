package o

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * The app's current video call (the one [VideoCallController]) as the call dialogs reach it: the session's [scope]
 * and [context] (its dispatcher) to run the leave in, and the [room] whose subscribers are trimmed.
 */
fun AppServices.currentCallSession(): CurrentCallSession = CurrentCallSession(VideoCallController.instance)

class CurrentCallSession(val room: VideoCallController) {
    val scope: CoroutineScope get() = room.mediaSessionScope
    val context: CoroutineContext get() = room.dispatcher
}

/**
 * Keeps the first [limit] subscribers of the call and unsubscribes the rest; with 0 the device leaves the call
 * ([removeSubscribersCoroutine]: unpublishes, tells the node and clears the call).
 */
suspend fun VideoCallController.trimSubscribers(limit: Int) {
    if (limit <= 0) {
        removeSubscribersCoroutine()
        return
    }
    val kept = subscribersFlow.value.take(limit)
    subscribersFlow.value.drop(limit).forEach { subscriber ->
        subscriber.setSubscriberListener(null)
        session()?.unsubscribe(subscriber)
        subscriberInfos().value.remove(subscriber)
    }
    subscribersFlow.value = kept
}

/** The video call's coordinator the call screens share (the app's one [VideoCallController]). */
val AppServices.coordinator: VideoCallController get() = VideoCallController.instance
