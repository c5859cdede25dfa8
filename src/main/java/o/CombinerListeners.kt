/*
 * Feeds OpenTok callbacks into a SubscriberNamesCombiner's state. Session signals go to its
 * handleSignal, and the published stream sets or clears its _publisher. Subscriber connects and
 * disconnects grow or shrink its _subscribers by assigning a new value. Errors are logged, and a
 * subscriber error also drops that subscriber. The mapping at the end turns the combiner's call
 * events into CallSession events.
 */
package o

import com.opentok.android.Connection
import com.opentok.android.OpentokError
import com.opentok.android.Publisher
import com.opentok.android.PublisherKit
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import com.opentok.android.SubscriberKit
import common.CallSession

// The OpenTok listeners o.SubscriberNamesCombiner starts on the call: the session's signals (the
// moderator's forceMute, askUnmute and kickout), the own published stream and the subscribed participants, from
// which it builds the call screen's tiles (SubscriberNamesCombiner.combinedNames).

class CombinerSessionListener(private val combiner: SubscriberNamesCombiner) : Session.SignalListener {
    override fun onSignalReceived(session: Session, type: String?, data: String?, connection: Connection?) {
        // Stored first, so combiner.session already holds this session when handleSignal runs.
        combiner.session = session
        SubscriberNamesCombiner.handleSignal(session, combiner, session, type)
    }
}

class CombinerPublisherListener(private val combiner: SubscriberNamesCombiner) : PublisherKit.PublisherListener {
    override fun onStreamCreated(publisher: PublisherKit, stream: Stream?) {
        // The cast throws ClassCastException if the SDK passes a PublisherKit that is not a
        // Publisher.
        combiner._publisher.value = publisher as Publisher
    }

    override fun onStreamDestroyed(publisher: PublisherKit, stream: Stream?) {
        combiner._publisher.value = null
    }

    override fun onError(publisher: PublisherKit, error: OpentokError) {
        Logger.log("publisher", "onError: $error")
    }
}

class CombinerSubscriberListener(private val combiner: SubscriberNamesCombiner) : SubscriberKit.SubscriberListener {
    override fun onConnected(subscriber: SubscriberKit) {
        // Builds a new collection with the subscriber added and assigns it back. The cast fails
        // for a SubscriberKit that is not a Subscriber.
        combiner._subscribers.value = combiner._subscribers.value + (subscriber as Subscriber)
    }

    override fun onDisconnected(subscriber: SubscriberKit) {
        combiner._subscribers.value = combiner._subscribers.value - (subscriber as Subscriber)
    }

    override fun onError(subscriber: SubscriberKit, error: OpentokError) {
        Logger.log("subscriber", "onError: $error")
        // After logging, an errored subscriber is removed exactly as a disconnected one is.
        onDisconnected(subscriber)
    }
}

/** The moderator's request as the call screen's collector (com.prirero.android.ui.videocall.CallEventCollector) takes it. */
fun SubscriberNamesCombiner.CallEvent.toCallSessionEvent(): CallSession.Event = when (this) {
    SubscriberNamesCombiner.ForceMute -> CallSession.Muted
    SubscriberNamesCombiner.AskUnmute -> CallSession.UnmuteRequest
    SubscriberNamesCombiner.KickOut -> CallSession.KickedOut
}
