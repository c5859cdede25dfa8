/*
 * Connects a live stream screen to server push channels and to player events, and turns their
 * payloads into model objects for a LiveStreamObserver. startListening registers with the player
 * repository and opens the stream update, questions and interactions channels. onPollActiveChanged
 * adds the poll executed and poll closed channels, and subscribeToPollResults adds a results
 * channel for one poll execution. The subscription classes share this object's mapper,
 * signalClient and listener and call back into it. onMetaData reads live state, the current poll
 * and the highlighted question from player metadata, and compares them with the last ones seen to
 * decide what is new.
 */
package o

import android.view.GestureDetector.OnGestureListener as GestureListener
import androidx.core.view.GestureDetectorCompat as GestureDetectorHelper
import core.SignalClient

import android.content.Context
import android.view.GestureDetector
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.ui.virtualsessions.model.PollExecution
import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.android.utils.ObjectMapperFactory
import java.util.concurrent.atomic.AtomicReference

class LiveStreamSubscriptions(
    internal val signalClient: SignalClient = SignalClientProvider.provide(),
    internal val mapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()
) : LiveStreamSubscriber, PlayerEventListener {

    /**
     * Set only by startListening, and every channel key and path is built from it, so the poll
     * methods must not run before that call.
     */
    private lateinit var liveStreamId: String

    private var liveStreamSubscription: SignalClient.SignalListener? = null
    private var interactionsSubscription: SignalClient.SignalListener? = null
    private var questionsSubscription: SignalClient.SignalListener? = null
    private var pollExecutedSubscription: SignalClient.SignalListener? = null
    private var pollClosedSubscription: SignalClient.SignalListener? = null
    /**
     * Internal so PollClosedSubscription can remove it and clear it when a poll closes.
     */
    internal var votingPollSubscription: SignalClient.SignalListener? = null

    /**
     * Null before startListening and after stopListening, so every callback uses a safe call and
     * drops events at those times.
     */
    internal var listener: LiveStreamObserver? = null
    /**
     * Last poll and question seen in metadata, compared with the next ones to decide whether the
     * observer should treat them as new.
     */
    private val lastPollExecution = AtomicReference<PollExecution?>()
    private val lastQuestion = AtomicReference<Question?>()

    /**
     * While true, onMetaData skips the poll in metadata and leaves poll updates to the signal
     * channels.
     */
    private var pollActive = false

    // registered with the repository to receive player events
    private val selfReader = this

    /**
     * Throws IllegalStateException if LivePlayerRepository has not been set up.
     */
    override fun startListening(listener: LiveStreamObserver, liveStreamId: String) {
        this.liveStreamId = liveStreamId
        this.listener = listener

        // Both start and stop throw here when LivePlayerRepository.instance is null, before any
        // channel is touched.
        val repository = LivePlayerRepository.instance
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        repository.playerEvents.listeners.add(selfReader)

        // Each channel's old listener is removed before its replacement is added, so repeated
        // calls keep one listener per channel; with id abc the questions channel gets key
        // questions_abc and path liveStream/abc/questions.
        with(signalClient) {
            // start subscribing to live room updates
            removeListener(liveStreamSubscription)
            liveStreamSubscription = LiveStreamUpdateSubscription(selfReader, String.format("liveStream_%s", this@LiveStreamSubscriptions.liveStreamId), String.format("document/live_stream/%s/update", this@LiveStreamSubscriptions.liveStreamId))
            addListener(liveStreamSubscription)
            removeListener(questionsSubscription)
            questionsSubscription = QuestionsSubscription(selfReader, String.format("questions_%s", this@LiveStreamSubscriptions.liveStreamId), String.format("liveStream/%s/questions", this@LiveStreamSubscriptions.liveStreamId))
            addListener(questionsSubscription)
            removeListener(interactionsSubscription)
            interactionsSubscription = InteractionsSubscription(selfReader, String.format("vm_interactions_%s", this@LiveStreamSubscriptions.liveStreamId), String.format("liveStream/%s/interactions", this@LiveStreamSubscriptions.liveStreamId))
            addListener(interactionsSubscription)
        }
    }

    override fun stopListening() {
        // Clearing the cached poll and question makes the first metadata of the next session count
        // as new.
        lastPollExecution.set(null)
        lastQuestion.set(null)
        listener = null

        val repository = LivePlayerRepository.instance
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        repository.playerEvents.listeners.remove(selfReader)

        with(signalClient) {
            removeListener(liveStreamSubscription)
            removeListener(interactionsSubscription)
            removeListener(questionsSubscription)
            removeListener(pollExecutedSubscription)
            removeListener(votingPollSubscription)
            removeListener(pollClosedSubscription)
        }

    }

    override fun onPollActiveChanged(pollActive: Boolean) {
        this.pollActive = pollActive
        // A false value only records the flag; the poll channels stay registered until
        // stopListening.
        if (pollActive) {
            with(signalClient) {
                // start subscribing to poll updates
                removeListener(pollExecutedSubscription)
                // With id abc this gives key poll_abc and path abc/poll/executed, which has no
                // liveStream prefix, unlike the paths in startListening.
                pollExecutedSubscription = PollExecutedSubscription(selfReader, String.format("poll_%s", this@LiveStreamSubscriptions.liveStreamId), String.format("%s/poll/executed", this@LiveStreamSubscriptions.liveStreamId))
                addListener(pollExecutedSubscription)
                removeListener(pollClosedSubscription)
                pollClosedSubscription = PollClosedSubscription(selfReader, String.format("poll_closed_%s", this@LiveStreamSubscriptions.liveStreamId), String.format("%s/poll/closed", this@LiveStreamSubscriptions.liveStreamId))
                addListener(pollClosedSubscription)
            }
        }
    }

    /**
     * Player callbacks that this class does not act on are left empty.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun sendStatistics(name: String?, type: String?, source: String?, target: String?, label: String?, value: String?, count: Int, total: Int, timestamp: Long, extra: String?) {
    }

    override fun onMutedStateChanged(muted: Boolean) {
    }

    override fun onSubtitlesTracksInfoChanged(tracks: MutableList<TrackInfo>?) {
    }

    /**
     * Called by PollExecutedSubscription with the id of each executed poll.
     */
    override fun subscribeToPollResults(pollExecutionId: String) {
        with(signalClient) {
            // start subscribing to poll results
            removeListener(votingPollSubscription)
            // The key depends only on the stream id while the path holds the execution, so stream
            // abc and execution p1 give key voting_poll_abc and path abc/poll/results/p1; removing
            // the old listener first keeps at most one results channel.
            votingPollSubscription = object : SignalClient.SignalListener(String.format("voting_poll_%s", this@LiveStreamSubscriptions.liveStreamId), String.format("%s/poll/results/%s", this@LiveStreamSubscriptions.liveStreamId, pollExecutionId)) {
                override fun onSignalReceived(signal: Map<String, Any>) {
                    super.onSignalReceived(signal)
                    // Results reach the observer as a Poll, with true as the second argument.
                    selfReader.listener?.onPollSignal(mapper.convertValue(signal, PollResultsTypeReference()), true)
                }
            }
            addListener(votingPollSubscription)
        }
    }

    override fun onMetaData(metadata: Map<String, Any>?) {
        Logger.debug("metadata: $metadata")
        // is_live reaches endCheck only when it is a Boolean; a missing value or one of another
        // type is ignored.
        val isLive = metadata?.get("is_live") as? Boolean
        isLive?.let { listener?.endCheck(it) }
        // With null metadata nothing more is sent, neither a poll nor a question.
        metadata?.let {
            if (!pollActive) {
                // The raw poll map is wrapped under pollExecution so that it converts to a Poll; a
                // missing or non-map poll gives a Poll whose pollExecution is null.
                val poll = mapper.convertValue(mapOf("pollExecution" to it["poll"] as? Map<*, *>), PollExecutionTypeReference())
                val poExec = poll.pollExecution
                // No poll in the metadata clears the poll on the observer and leaves
                // lastPollExecution unchanged.
                if (poExec == null) {
                    listener?.onPollSignal(null, false)
                } else {
                    // a poll counts as new when its id changed or its results were just released
                    val prevPollExecution = lastPollExecution.getAndSet(poExec)
                    // For example, p1 unreleased followed by p1 released gives true, p1 followed
                    // by p2 gives true, and p1 released seen twice gives false.
                    val isNewPollExecution = prevPollExecution?.id != poExec.id
                            || !prevPollExecution?.resultsReleased!! && poExec.resultsReleased
                    listener?.onPollSignal(poll, isNewPollExecution)
                }
            }

            // A qna value that fails to convert is treated the same as having no question.
            val question = it["qna"]?.let {
                try {
                    mapper.convertValue(it, QuestionTypeReference())
                } catch (e: Throwable) {
                    null
                }
            }
            if (question == null) {
                // lastQuestion is kept here, so when the same question comes back later it is not
                // reported as new.
                listener?.highlightQuestion(null, false)
            } else {
                val prevQuestionId = lastQuestion.getAndSet(question)
                        ?.id
                // questionUpdated is true when the id matches the previous one, so the second
                // argument is true only for a first or different question; q1 followed by q1 gives
                // false.
                val questionUpdated = prevQuestionId == question.id
                listener?.highlightQuestion(question, !questionUpdated)
            }
        }
    }

    // Pairs a gesture listener with the detector that feeds it
    class GestureBinding private constructor(
        @JvmField var gestureListener: GestureListener,
        @JvmField var gestureDetector: GestureDetectorHelper
    ) {
        /**
         * Builds the detector from the context and gives it the same listener that is stored, so
         * both fields start out bound to one listener.
         */
        constructor(context: Context, gestureListener: GestureListener) :
                this(gestureListener, GestureDetectorHelper(context, gestureListener as GestureDetector.OnGestureListener))
    }
}
