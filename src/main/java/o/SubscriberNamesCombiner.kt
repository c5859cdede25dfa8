/*
 * Tracks the publisher and subscribers of an OpenTok call in state flows and merges them into one
 * list of display entries, labelling each subscriber with its connection id and stream name.
 * Publisher audio levels go to the general handlers. Each subscriber's levels go to the handler
 * registered for that subscriber and also reorder the active-speaker list. Certain signals are
 * turned into call events on a shared flow, but only when the sender's connection matches the
 * target session's connection.
 */
package o


import o.AppServices as ServiceLocator
import o.AppServices as EventHolder
import o.VideoCallItem as SubscriberInfo
import app.SingleLiveEvent as LiveSignal
import com.opentok.android.Publisher
import com.opentok.android.PublisherKit
import com.opentok.android.Session
import com.opentok.android.Subscriber
import com.opentok.android.SubscriberKit
import com.prirero.android.appscripts.AppScriptsExecutor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubscriberNamesCombiner private constructor(
    private val eventHolder: EventHolder,
    private val executor: AppScriptsExecutor,
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher
) {
    /**
     * With no replay or buffer, an event emitted while nothing is collecting is lost.
     */
    private val _events = MutableSharedFlow<CallEvent>()
    val events: SharedFlow<CallEvent> = _events.asSharedFlow()

    private val _names = MutableStateFlow<Map<Subscriber, Pair<String, String>>>(mutableMapOf())
    val names: StateFlow<Map<Subscriber, Pair<String, String>>> = _names.asStateFlow()

    internal val _publisher = MutableStateFlow<Publisher?>(null)
    val publisher: StateFlow<Publisher?> = _publisher.asStateFlow()

    var session: Session? = null

    internal val _subscribers = MutableStateFlow<List<Subscriber>>(mutableListOf())
    val subscribers: StateFlow<List<Subscriber>> = _subscribers.asStateFlow()

    var audioEnabled: Boolean = false

    val audioHandlers = mutableListOf<AudioHandler>()

    private val handlersBySubscriber = mutableMapOf<Subscriber, AudioHandler>()

    private val dbLock = LiveSignal<Void>()

    /**
     * Recomputed whenever either flow changes. With four subscribers the list is: local, s0, s1,
     * s2, local, s3, which is six entries. With no publisher and no subscribers the list is empty.
     */
    internal val combinedNames: Flow<List<SubscriberInfo>> =
        combine(subscribers, publisher) { subscribers, publisher ->
            val query = ArrayList<SubscriberInfo>()
            if (publisher != null && subscribers.isEmpty()) {
                query.add(SubscriberInfo(userId(), userName()))
            } else {
                subscribers.forEachIndexed { index, subscriber ->
                    // The local user's entry is repeated before every third subscriber
                    if (index % 3 == 0) {
                        // Passing the index as fakeId gives each repeated local entry its own
                        // value.
                        query.add(SubscriberInfo(userId(), userName(), fakeId = index))
                    }
                    // Suspends onto the dispatcher, so each combine pass waits for every name read
                    // in turn.
                    val currentNames = readNames(subscriber)
                    query.add(
                        SubscriberInfo(
                            currentNames.first,
                            currentNames.second,
                            subscriber
                        )
                    )
                }
            }
            query
        }

    val activeSubscribers: MutableList<Subscriber> = mutableListOf()

    val sessionListener = CombinerSessionListener(this)

    /**
     * Levels are forwarded only while the publisher's stream carries audio, and they go to every
     * general handler.
     */
    private val publisherAudioListener = PublisherKit.AudioLevelListener { publisherKit, level ->
        if (publisherKit.stream?.hasAudio() == true) {
            audioHandlers.forEach { it.onAudioLevel(level) }
        }
    }

    // Keeps the subscribers that currently produce sound at the front of the list
    private val subscriberAudioListener = SubscriberKit.AudioLevelListener { subscriberKit, level ->
        activeSubscribers.remove(subscriberKit)
        // Because of the removal above, a subscriber appears at most once. It is put back at the
        // front only for a non-zero level, so a silent subscriber drops out of the list.
        if (subscriberKit.stream?.hasAudio() == true) {
            if (level != 0f) {
                activeSubscribers.add(0, subscriberKit as Subscriber)
            }
            // Nothing is delivered if no handler was registered for this subscriber.
            handlersBySubscriber[subscriberKit]?.onAudioLevel(level)
        }
    }

    /**
     * The Byte argument only selects this overload. Name reads then run on Dispatchers.IO.
     */
    constructor(b: Byte) : this(
        ServiceLocator.eventHolder(),
        ServiceLocator.appScriptsExecutor(),
        ServiceLocator.appScope,
        dispatcher = Dispatchers.IO
    )

    constructor() : this(0)

    /**
     * A null subscriber makes this a general handler. Otherwise it becomes the single handler for
     * that subscriber and replaces any earlier one.
     */
    fun addHandler(handler: AudioHandler, subscriber: Subscriber?) {
        if (subscriber != null) {
            handlersBySubscriber[subscriber] = handler
        } else {
            audioHandlers.add(handler)
        }
    }

    /**
     * Per-subscriber entries are searched only when the handler was not in the general list. All
     * of them that point to this handler are removed.
     */
    fun removeHandler(handler: AudioHandler) {
        if (!audioHandlers.remove(handler)) {
            // filterValues builds a separate map, so removing keys here does not change the map
            // being iterated.
            handlersBySubscriber.filterValues { handler == it }.keys.forEach {
                handlersBySubscriber.remove(it)
            }
        }
    }

    /**
     * Per-subscriber handlers are not told.
     */
    fun setAllAudioEnabled(isEnabled: Boolean) {
        audioHandlers.forEach { it.setAudioEnabled(isEnabled) }
    }

    internal val publisherListener = CombinerPublisherListener(this)

    internal val subscriberListener = CombinerSubscriberListener(this)

    companion object {
        @JvmStatic
        fun handleSignal(sender: Session, combiner: SubscriberNamesCombiner, target: Session, signal: String?) {
            // When the connection ids differ, or the signal is null or unrecognised, nothing is
            // emitted. Each matching signal launches its own emit in the combiner's scope.
            if (sender.connection.connectionId == target.connection.connectionId) {
                when (signal) {
                    "forceMute" -> combiner.scope.launch { combiner._events.emit(ForceMute) }
                    "kickout" -> combiner.scope.launch { combiner._events.emit(KickOut) }
                    "askUnmute" -> combiner.scope.launch { combiner._events.emit(AskUnmute) }
                }
            }
        }
    }

    private suspend fun readNames(subscriber: Subscriber): Pair<String, String> = withContext(dispatcher) {
        Pair(subscriber.stream.connection.connectionId, subscriber.stream.name)
    }

    /**
     * Falls back to an empty id when there is no user.
     */
    private fun userId() = eventHolder.event.user?.id.orEmpty()

    /**
     * Joins the first and last names with a single space.
     */
    private fun userName() = "${eventHolder.event.userFirstName} ${eventHolder.event.userLastName}"

    private var pendingName: String? = null

    private var connectionName: String? = null

    var ownerId: String? = null

    object ForceMute : CallEvent()

    object AskUnmute : CallEvent()

    object KickOut : CallEvent()

    /**
     * The same interface serves both general and per-subscriber handlers. Only setAudioEnabled and
     * onAudioLevel are called by the shown code.
     */
    interface AudioHandler {
        fun setAudioEnabled(isEnabled: Boolean)
        fun onAudioLevel(level: Float)
        fun onAudioActive(isActive: Boolean)
    }

    sealed class CallEvent
}
