/*
 * Keeps a live stream session's view state in one MutableStateFlow and merges repository responses
 * and subscriber signals into it, always by copying the current value. onSessionId must run first:
 * it sets the lateinit sessionId that every API call reads, starts the subscriber, then launches
 * the stream load, the initial-state load and a startWatching call. Poll and highlight changes are
 * also announced on two replaying Boolean shared flows. disconnect resets the state, stops
 * listening and cancels running work, leaving the scope usable for a later onSessionId.
 */
package o

import app.LiveStreamRepository
import app.LiveStreamRepositoryImpl
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.Poll
import com.prirero.android.ui.virtualsessions.model.Question
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Suppress("TooManyFunctions")
class LiveStreamSession private constructor(
    private val config: SessionConfig,
    private val api: LiveStreamRepository,
    private val connection: LiveStreamSubscriber,
    val scope: CoroutineScope
) : LiveStreamControls, LiveStreamObserver {

    /**
     * SupervisorJob keeps one failed launch from cancelling its siblings, and uncaught exceptions
     * in launched coroutines reach CoroutineErrorHandler and so ErrorReporter.
     */
    constructor() : this(
        SessionFactory.createConfig(),
        LiveStreamRepositoryImpl(),
        LiveStreamSubscriptions(),
        CoroutineScope(Dispatchers.Main + SupervisorJob() + CoroutineErrorHandler(CoroutineExceptionHandler.Key))
    )

    /**
     * Assigned only in onSessionId; any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sessionId: String

    private val state = MutableStateFlow(LiveStreamRepositoryObject())

    /**
     * With replay = 1, a collector that subscribes late still gets the last fromWebSockets flag.
     */
    private val pollFlow = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * Replays the last highlight flag to new collectors, as pollFlow does for polls.
     */
    private val highlightFlow = MutableSharedFlow<Boolean>(replay = 1)

    /* Configurations */

    private var useWebSockets = false

    /* Connection-related */

    override fun onSessionId(sessionId: String) {
        this.sessionId = sessionId
        // Replaces the whole state, so fields from a previous session are dropped before the new
        // loads fill them in.
        state.value = LiveStreamRepositoryObject(sessionId)

        connection.startListening(this, sessionId)

        // A maxDelay of 0 makes (0..0).random() return 0, so both loads start without waiting.
        loadStream(0L)
        loadInitialState(0L)

        scope.launch { fetchInteraction() }
    }

    override fun disconnect() {
        // stopWatching is sent only when an event is configured.
        config.event?.let { evt -> api.stopWatching(evt, sessionId) }

        state.value = LiveStreamRepositoryObject()

        connection.stopListening()

        // cancelChildren rather than cancel keeps the scope's job alive, so later launches still
        // run.
        scope.coroutineContext.cancelChildren()
    }

    override fun stateFlow(): StateFlow<LiveStreamRepositoryObject> = state.asStateFlow()

    override fun pollResults(): SharedFlow<Boolean> = pollFlow.asSharedFlow()

    override fun highlights(): SharedFlow<Boolean> = highlightFlow.asSharedFlow()

    /* API calls & processing */

    private suspend fun fetchInteraction() {
        // With no configured event nothing is requested, and failures are dropped without
        // reporting.
        config.event?.let { event ->
            when (val result = api.startWatching(event, sessionId)) {
                is NetworkResult.Success -> {
                    result.data.also { data ->
                        state.update { current ->
                            current.copy(
                                interaction = data
                            )
                        }
                    }
                }
                else -> { /* ignored */ }
            }
        }
    }

    /**
     * Waits a random time in the inclusive range 0..maxDelay, so maxDelay 500 waits 0 to 500 ms. A
     * negative maxDelay gives an empty range, and random() then throws.
     */
    override fun loadStream(maxDelay: Long) {
        scope.launch {
            delay((0..maxDelay).random())

            config.event?.let {
                when (val result = api.getLiveStream(it, sessionId)) {
                    is NetworkResult.Success -> {
                        result.data.also { stream ->
                            Logger.log("session", stream.toString())

                            // Stored so that loadInitialState can decide whether to subscribe to
                            // poll results.
                            useWebSockets = stream.useWebSockets

                            // The stored stream carries the encoded cookies instead of the raw
                            // ones from the response.
                            val rtcConfig = CookieEncoder.encodeCookies(stream.cookies)
                            connection.onPollActiveChanged(useWebSockets)

                            state.update { current ->
                                current.copy(
                                    stream = stream.copy(cookies = rtcConfig)
                                )
                            }
                        }
                    }
                    is NetworkResult.Error -> {
                        // Only errors are reported; any other non-success result is dropped.
                        ErrorReporter.report(result.exception)
                    }
                    else -> { /* ignored */ }
                }
            }
        }
    }

    override fun loadInitialState(maxDelay: Long) {
        scope.launch {
            delay((0..maxDelay).random())

            // With no event, the !! throws inside the coroutine, and the scope's handler reports
            // it.
            when (val result = api.getInitialState(config.event!!, sessionId)) {
                is NetworkResult.Success -> {
                    // The lambda parameter named state shadows the field, which is why the update
                    // below qualifies it with this@LiveStreamSession.
                    result.data.also { state ->
                        val questions = state.questions

                        // The poll is only kept when it carries an execution id
                        val poll = state.poll?.pollExecution?.id?.let { id ->
                            if (useWebSockets) {
                                // Subscribes to poll results only when the stream uses web
                                // sockets.
                                connection.subscribeToPollResults(id)
                            }
                            state.poll
                        }

                        // Takes the first question with highlighted status, or null if there is
                        // none or the list is null.
                        val highlightedQuestion = questions?.find { question ->
                            question.status == Question.Status.highlighted
                        }

                        // The interaction is rebuilt from the viewers count, overwriting any value
                        // fetchInteraction stored.
                        this@LiveStreamSession.state.update { current ->
                            current.copy(
                                questions = state.questions,
                                highlightedQuestion = highlightedQuestion,
                                interaction = Interaction(state.viewers),
                                poll = poll
                            )
                        }
                    }
                }
                else -> { /* ignored */ }
            }
        }
    }

    /**
     * When full is true, the questions are refetched after the jitter delay and the passed list is
     * ignored. Otherwise the passed list is applied at once.
     */
    override fun updateQuestions(full: Boolean, maxDelay: Long, questions: List<Question>, highlight: Boolean) {
        scope.launch {
            when {
                full -> {
                    delay((0..maxDelay).random())
                    when (val result = api.getQuestions(config.event!!, sessionId)) {
                        is NetworkResult.Success -> {
                            result.data.also { data ->
                                state.update { current ->
                                    current.copy(
                                        questions = data,
                                        highlightedQuestion = data.find { q -> q.status == Question.Status.highlighted }
                                    )
                                }
                            }
                        }
                        else -> { /* ignored */ }
                    }
                }
                else -> {
                    // Read before the update so a change of highlighted question can be detected.
                    val preHighlighted = state.value.highlightedQuestion?.id

                    state.update { current -> current.copy(questions = questions) }

                    // This checks the stored stream's flag, not the useWebSockets field.
                    if (highlight && state.value.stream?.useWebSockets == true) {
                        val question = questions.find {
                            it.status == Question.Status.highlighted
                        }
                        // Suppose the previous highlighted id is 7. A new highlighted id of 7
                        // gives false and id 9 gives true. With no highlighted question, the flag
                        // is false and the highlighted question is cleared.
                        val highlightAction = question != null && question.id != preHighlighted
                        highlightQuestion(question, highlightAction)
                    }
                }
            }
        }
    }

    override fun highlightQuestion(question: Question?, highlight: Boolean) {
        scope.launch {
            // The state is updated before the emit, so collectors reacting to the flag read the
            // new question.
            state.update { current -> current.copy(highlightedQuestion = question) }
            highlightFlow.emit(highlight)
        }
    }

    override fun updateInteraction(post: Boolean, maxDelay: Long, interaction: Interaction?) {
        scope.launch {
            if (!post) {
                // When post is false and interaction is null, nothing changes.
                if (interaction != null) {
                    state.update { current ->
                        current.copy(
                            interaction = interaction
                        )
                    }
                }
            } else {
                delay((0..maxDelay).random())
                when (val result = api.startWatching(config.event!!, sessionId)) {
                    is NetworkResult.Success -> {
                        result.data.also { data ->
                            state.update { current ->
                                current.copy(
                                    interaction = data
                                )
                            }
                        }
                    }
                    else -> { /* ignored */ }
                }
            }
        }
    }

    override fun endCheck(post: Boolean) {
        scope.launch {
            // The session is marked ended only on a non-post check while the stored stream is
            // FINISHED.
            if (!post && (state.value.stream?.state == LiveStream.State.FINISHED)) {
                state.update { current -> current.copy(ended = true) }
            }
        }
    }

    /* Interaction */

    override suspend fun sendAnswer(text: String?, anonymously: Boolean): NetworkResult<*> {
        // A null text is sent as an empty string.
        return api.postQuestion(config.event!!, sessionId, text.orEmpty(), anonymously)
    }

    override suspend fun sendPollAnswer(answer: String?): NetworkResult<*>? {
        // Returns null when no event is configured or no poll execution is stored. Otherwise it
        // returns the network result after the stored answer is adjusted.
        return config.event?.let { event ->
            val pollExecution = state.value.poll?.pollExecution ?: return null

            api.postPollAnswer(event, sessionId, pollExecution.id, answer.orEmpty())
                .also {
                    when (it) {
                        is NetworkResult.Success -> {
                            // On success the answer is recorded, creating an empty Poll if none is
                            // stored.
                            state.update { current ->
                                val currentPoll = current.poll ?: Poll()

                                current.copy(
                                    poll = currentPoll.copy(userAnswer = answer)
                                )
                            }
                        }
                        is NetworkResult.Error -> {
                            // On error the stored answer is cleared so the user can answer again.
                            state.update { current ->
                                val currentPoll = current.poll ?: Poll()

                                current.copy(
                                    poll = currentPoll.copy(userAnswer = null)
                                )
                            }
                        }
                        else -> { /* ignored */ }
                    }
                }
        }
    }

    override fun onPollSignal(poll: Poll?, fromWebSockets: Boolean) {
        ErrorReporter.report("handlePollSignal: $poll")

        // A null poll makes the second test false (null == false), so it takes the else branch.
        // This branch hides the poll synchronously and emits nothing on pollFlow.
        if (LiveStream.State.PUBLISHED == state.value.stream?.state &&
            poll?.pollExecution?.resultsReleased == false
        ) {
            state.update { current ->
                current.copy(
                    poll = null
                )
            }
        } else {
            scope.launch {
                // The stored answer is kept when the signal refers to the same poll execution
                state.update { current ->
                    val userAnswer = if (current.poll?.pollExecution?.id == poll?.pollExecution?.id) {
                        current.poll?.userAnswer ?: poll?.userAnswer
                    } else {
                        poll?.userAnswer
                    }
                    current.copy(
                        poll = poll?.copy(userAnswer = userAnswer)
                    )
                }
                // Emitted after the update, so collectors see the new poll in the state.
                pollFlow.emit(fromWebSockets)
            }
        }
    }

}
