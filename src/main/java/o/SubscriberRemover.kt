/*
 * Tears down the subscriber whose stream equals the given one, and does nothing if none matches. A
 * match loses its subscriber-info entry and all four listeners. It is then unsubscribed from the
 * session and removed from the subscribers state flow.
 */
package o

import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import kotlinx.coroutines.flow.MutableStateFlow

class SubscriberRemover(
    private val `info`: VideoCallController,
    private val stream: Stream,
    private val session: Session,
) {
    suspend operator fun invoke() {
        val value: Any? = VideoCallController.getSubscribers(`info`).value
        val subscribers: Iterable<Subscriber> = value as Iterable<Subscriber>
        var subscriber: Subscriber? = null
        var it: Iterator<Subscriber> = subscribers.iterator()
        while (true) {
            if (it.hasNext()) {
                val next: Subscriber = it.next()
                // Only the first subscriber with an equal stream is taken.
                if (next.stream == stream) {
                    subscriber = next
                    break
                }
            } else {
                break
            }
        }
        if (subscriber != null) {
            val value2: Any? = VideoCallController.getSubscriberInfo(`info`).value
            val linkedHashMap: MutableMap<Any, Any> = value2 as MutableMap<Any, Any>
            linkedHashMap.remove(subscriber)
            // Clearing the listeners before unsubscribing stops further callbacks for this
            // subscriber from reaching the controller's listeners.
            subscriber.setSubscriberListener(null)
            subscriber.setAudioLevelListener(null)
            subscriber.setStreamListener(null)
            subscriber.setVideoListener(null)
            session.unsubscribe(subscriber)
            val mutableStateFlow: MutableStateFlow<Any?> = VideoCallController.getSubscribers(`info`)
            // Retry until the subscriber list is swapped atomically
            while (true) {
                val mutableStateFlow2: MutableStateFlow<Any?> = mutableStateFlow
                val value3: Any? = mutableStateFlow2.value
                val iterable: Iterable<Subscriber> = value3 as Iterable<Subscriber>
                // Minus removes only the first equal element and returns a new list. If the swap
                // fails, the removal is reapplied to the fresh value.
                if (mutableStateFlow2.compareAndSet(value3, iterable - subscriber)) {
                    return
                }
            }
        }
    }
}
