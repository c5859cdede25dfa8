/*
 * Subscribes to a remote stream and records the new subscriber in the controller's shared list. It
 * builds a subscriber for the stream and subscribes it on the session. It then attaches the
 * controller's audio-level, stream, video and subscriber listeners and appends the subscriber to
 * the subscribers state flow.
 */
package o

import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import kotlinx.coroutines.flow.MutableStateFlow

class SubscriberAdder(
    private val stream: Stream,
    private val session: Session,
    private val `info`: VideoCallController,
) {
    suspend operator fun invoke() {
        val subscriber: Subscriber = Subscriber.Builder(MainApplication.getContext(), stream).build()
        session.subscribe(subscriber)
        subscriber.setAudioLevelListener(VideoCallController.getSubscriberAudioLevelListener(`info`))
        subscriber.setStreamListener(VideoCallController.getStreamListener(`info`))
        subscriber.setVideoListener(VideoCallController.getVideoListener(`info`))
        subscriber.setSubscriberListener(`info`.namesCombiner.subscriberListener)
        val mutableStateFlow: MutableStateFlow<Any?> = VideoCallController.getSubscribers(`info`)
        // Retry until the subscriber list is swapped atomically
        while (true) {
            val mutableStateFlow2: MutableStateFlow<Any?> = mutableStateFlow
            val value: Any? = mutableStateFlow2.value
            val iterable: Iterable<Subscriber> = value as Iterable<Subscriber>
            // Plus returns a new list, so the value read stays intact for the comparison. A
            // concurrent change makes compareAndSet fail, and the loop rereads and appends again.
            // Duplicates are not filtered.
            if (mutableStateFlow2.compareAndSet(value, iterable + subscriber)) {
                return
            }
        }
    }
}
