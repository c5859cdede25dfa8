/*
 * Holds the state of a live-stream session screen as LiveData: the session, questions,
 * participants, interaction, poll, live and muted flags, and single-shot events. Data comes in
 * three ways: repository fetches launched in viewModelScope, signal listeners registered on the
 * signal service in init, and player listeners that read in-stream metadata and send playback
 * statistics to analytics. Poll updates go through handlePoll, which records the execution id
 * before writePollListener opens a results listener for that id; clearPoll undoes both. Listeners
 * are registered only when audioOnly is false and are removed in onCleared, and question posting
 * is limited to two per 60 seconds.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.SingleLiveEvent
import core.SignalClient as SignalService
import o.AnalyticsTracker as AnalyticsRepository
import o.AppServices as Dependencies
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.Participant
import com.prirero.android.ui.virtualsessions.model.Poll
import com.prirero.android.ui.virtualsessions.model.PollExecution
import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every collaborator has a default, so Factory can build the model from the stream id alone;
 * audioOnly only decides whether init fetches anything and registers any listener.
 */
@Suppress("LongParameterList")
class VirtualSessionViewModel(private val liveStreamId: String,
                              private val virtualSessionRepository: VirtualSessionRepository = VirtualSessionRepository(),
                              private val signalService: SignalService = SignalClientProvider.provide(),
                              private val analyticsService: AppScriptsExecutor = Dependencies.appScriptsExecutor(),
                              private val analyticsRepository: AnalyticsRepository = AnalyticsRepository.getInstance(),
                              val mediaScope: CoroutineScope = Dependencies.applicationScope,
                              internal val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
                              audioOnly: Boolean = false) : ViewModel() {

    private val _session = MutableLiveData<VirtualSession>()
    val session = _session.asLiveData()

    private val _questions = MutableLiveData<List<Question>>()
    val questions = _questions.asLiveData()

    private val _participants = MutableLiveData<List<Participant>>()
    val participants = _participants.asLiveData()
    /**
     * Fed both by refreshParticipants and by interactionHandler, so whichever posts last wins.
     */
    val viewers: LiveData<List<Participant>> get() = participants

    private val _currentQuestion = MutableLiveData<Question>()
    val currentQuestion = _currentQuestion.asLiveData()

    private val _interaction = MutableLiveData<Interaction>()
    val interaction = _interaction.asLiveData()

    private val _poll = MutableLiveData<Poll>()
    val poll = _poll.asLiveData()

    private val _isLive = MutableLiveData(false)
    val isLive = _isLive.asLiveData()

    private val _isMuted = MutableLiveData(false)
    val isMuted = _isMuted.asLiveData()

    /**
     * Fired from player metadata when the stream is no longer live and the session state is
     * FINISHED; the screen reads it as streamEnded.
     */
    val qnaSentEvent = SingleLiveEvent<Void>()
    val qnaErrorEvent = SingleLiveEvent<String>()

    val pollCloseEvent = SingleLiveEvent<Void>()
    /**
     * True when a poll arrives without an execution or metadata carries no poll; apiLoader posts
     * false before a vote is sent.
     */
    val pollErrorEvent = SingleLiveEvent<Boolean>()
    val pollExecutionEvent = SingleLiveEvent<Void>()

    /**
     * resetPollState sets this to false once a vote is on its way.
     */
    var pollVotingEnabled = false

    /**
     * Starts at 0, so the first post always falls outside the 60-second window and resets the
     * count.
     */
    private var lastQnaRequestTime: Long = 0
    private var qnaRequestCount = 0
    var qnaLimitReached = false

    /**
     * Set by handlePoll and pollExecutionHandler, and back to "" in clearPoll; writePollListener
     * reads it to choose the results topic.
     */
    var currentPollExecutionId = ""
    private var pollVotingListener: SignalService.SignalListener? = null
    /**
     * The execution id the open results listener was created for, compared against
     * currentPollExecutionId to decide whether that listener is stale.
     */
    private var pollVotingListenerId = ""

    /**
     * Lazy, so it is built on first use, either when init adds it or when onCleared removes it.
     * For stream id "abc" the topic is "document/live_stream/abc/update".
     */
    private val liveStreamSignalListener by lazy {
        SignalListener(this, "liveStream_%s".format(liveStreamId),
            "document/live_stream/%s/update".format(liveStreamId))
    }

    private val questionsSignalListener by lazy {
        QuestionsSignalListener(this, "questions_%s".format(liveStreamId),
            "liveStream/%s/questions".format(liveStreamId))
    }

    /**
     * The payload is ignored; any interaction signal triggers a full refetch.
     */
    private val interactionSignalListener by lazy {
        object : SignalService.SignalListener("vm_interactions_%s".format(liveStreamId),
            "liveStream/%s/interactions".format(liveStreamId)) {
            override fun onSignalReceived(signal: Map<String, Any>) {
                super.onSignalReceived(signal)
                refreshInteraction()
            }
        }
    }

    /**
     * The executed-poll payload goes through handlePollMap, so a payload that does not convert is
     * logged and the shown poll stays as it was.
     */
    private val pollSignalListener by lazy {
        object : SignalService.SignalListener("poll_%s".format(liveStreamId),
            "%s/poll/executed".format(liveStreamId)) {
            override fun onSignalReceived(signal: Map<String, Any>) {
                super.onSignalReceived(signal)
                handlePollMap(signal)
            }
        }
    }

    /**
     * Clears the poll before firing the event, so observers of the event already see a null poll.
     */
    private val pollClosedSignalListener by lazy {
        object : SignalService.SignalListener("poll_closed_%s".format(liveStreamId),
            "%s/poll/closed".format(liveStreamId)) {
            override fun onSignalReceived(signal: Map<String, Any>) {
                super.onSignalReceived(signal)
                clearPoll()
                pollCloseEvent.postValue(null)
            }
        }
    }

    /**
     * Reads timed metadata from the player. For example, {"is_live": false} with a FINISHED
     * session sets isLive to false and fires qnaSentEvent. When is_live is missing, the session's
     * own isLive is used, then false. It sets LiveData values directly, so it relies on the player
     * calling it on the main thread.
     */
    private val sessionSignalListener: PlayerEventListener = object : PlayerEventListener {
        override fun onMetaData(metadata: Map<String, Any?>?) {
            Logger.debug("metadata: $metadata")
            val metadataIsLive = metadata?.get("is_live") as? Boolean
            val isLive = metadataIsLive ?: session.value?.isLive ?: false
            _isLive.value = isLive
            if (!isLive && VirtualSession.State.FINISHED == session.value?.state) {
                qnaSentEvent.call()
            }
            // With null metadata only the live flag changes; poll and Q&A state stay as they were.
            metadata?.let { meta ->
                if (session.value?.isPublished == true) {
                    val poll = meta["poll"] as? Map<*, *>
                    if (poll == null) {
                        pollErrorEvent.postValue(true)
                        clearPoll()
                    } else {
                        handlePollMap(mapOf("pollExecution" to poll))
                    }
                }
                val qna = meta["qna"] as? Map<*, *>
                if (qna == null) {
                    _currentQuestion.value = null
                } else {
                    // The conversion runs on ioDispatcher, which is why handleQna uses postValue
                    // rather than setting the value.
                    viewModelScope.launch(ioDispatcher) {
                        handleQna(qna)
                    }
                }
            }
        }

        override fun onLoadingChanged(loading: Boolean) {}

        override fun onMutedStateChanged(muted: Boolean) {}

        override fun onRenderedFirstFrame() {}

        override fun onSubtitlesTracksInfoChanged(tracks: List<TrackInfo>?) {}

        override fun sendStatistics(sessionId: String,
                                    playlistId: String?,
                                    uri: String?,
                                    type: String?,
                                    codec: String?,
                                    resolution: String,
                                    bitrate: Int,
                                    bufferCount: Int,
                                    currentPosition: Long,
                                    playlistUri: String,
        ) {}
    }

    /**
     * Turns each player statistics callback into a StreamingEvent tagged with the session's
     * analytic params. A missing document_id becomes "", while document_type may stay null.
     */
    private val analyticsSignalListener: PlayerEventListener = object : PlayerEventListener {
        override fun sendStatistics(sessionId: String,
                                    playlistId: String?,
                                    uri: String?,
                                    type: String?,
                                    codec: String?,
                                    resolution: String,
                                    bitrate: Int,
                                    bufferCount: Int,
                                    currentPosition: Long,
                                    playlistUri: String,
        ) {
            val documentType = session.value?.analyticParams?.get("document_type") as? String
            val documentId = session.value?.analyticParams?.get("document_id") as? String ?: ""

            val viewerId = ViewerIdentity.getViewerId()

            val streamingEvent = StreamingEvent(
                documentId,
                documentType,
                StreamingEvent.Playback(StreamingEvent.Playback.Metrics(), bufferCount, currentPosition),
                StreamingEvent.Viewer(viewerId),
                playlistId,
                sessionId,
                bitrate,
                codec,
                resolution,
                listOf(playlistUri)
            )

            // The event is tracked only when the repository accepts it and analytics are not
            // globally disabled.
            if (analyticsRepository.isTrackable(streamingEvent) && !AnalyticsRepository.isDisabled()) {
                analyticsRepository.track(streamingEvent)
            }
        }

        override fun onLoadingChanged(loading: Boolean) {}

        override fun onMetaData(metadata: Map<String, Any?>?) {}

        override fun onMutedStateChanged(muted: Boolean) {}

        override fun onRenderedFirstFrame() {}

        override fun onSubtitlesTracksInfoChanged(tracks: List<TrackInfo>?) {}
    }

    /**
     * The fetches are started before the listeners are added. Player listeners are only added when
     * the repository's event is initialized, and the metadata listener additionally needs
     * id3Enabled. Either case throws IllegalStateException if LivePlayerRepository has no
     * instance.
     */
    init {
        if (!audioOnly) {
            refreshQuestions()

            refreshParticipants()

            fetchInitialState(0L)

            signalService.addListener(liveStreamSignalListener)
            signalService.addListener(questionsSignalListener)
            signalService.addListener(interactionSignalListener)
            signalService.addListener(pollSignalListener)
            signalService.addListener(pollClosedSignalListener)


            if (virtualSessionRepository.isPrireRoEventInitialized) {
                (LivePlayerRepository.instance
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method."))
                    .eventDispatcher.addListener(analyticsSignalListener)
                if (virtualSessionRepository.prireRoEvent.id3Enabled) {
                    (LivePlayerRepository.instance
                        ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method."))
                        .eventDispatcher.addListener(sessionSignalListener)
                }
            }
        }
    }

    // What the virtual session screen reads besides the values above
    val highlightedQuestion: MutableLiveData<Question> get() = _currentQuestion
    /**
     * Carries both the Q&A error texts and the rate-limit text from postQuestion, and the "posted"
     * text from postQuestionAndReport.
     */
    val snackbarMessage: LiveData<String> get() = qnaErrorEvent
    val streamEnded: LiveData<Void> get() = qnaSentEvent
    val pollClosed: LiveData<Void> get() = pollCloseEvent
    val pollLoading: LiveData<Void> get() = pollExecutionEvent
    /**
     * Same value as isLive: the countdown hides once the stream is live.
     */
    val hideCountdown: LiveData<Boolean> get() = isLive
    val enterPip = SingleLiveEvent<Any?>()

    private val _isFullScreen = MutableLiveData(false)
    val isFullScreen: LiveData<Boolean> = _isFullScreen.asLiveData()

    /** Set once the user unmuted the stream; the "tap to unmute" button stays hidden after that. */
    var isUnmuted = false

    fun exitFullScreen() {
        _isFullScreen.value = false
    }

    /**
     * viewModelScope runs on the main dispatcher, which postQuestion needs because it sets
     * qnaErrorEvent directly.
     */
    fun sendQuestion(question: String, isAnonymous: Boolean) {
        viewModelScope.launch { postQuestion(question, isAnonymous) }
    }

    /** Refetches the session, the questions and the interaction (the screen comes back to the front). */
    fun refresh() {
        fetchInitialState(0L)
        refreshQuestions()
        refreshInteraction()
    }

    /** Answers the current poll execution with [choice] (o/PollVoteSubmit); the answered execution replaces the held one. */
    suspend fun submitVote(choice: String) {
        // The choice is stored before the request so that pollExecutionHandler can pair the
        // execution it receives with this answer.
        votedAnswer = choice
        pollVoteSubmit(choice)
    }

    // What the extension-function files (o/VirtualSessionFetch, o/InteractionFetch, o/PollRefreshLoop,
    // o/PollVoteSubmit, o/QuestionAdd, o/ModerationUpdate) and the signal listeners read and call.

    internal val sessionId: String get() = liveStreamId

    /** The node calls, with the context they run in (dispatchedRequest.context). */
    internal val dispatchedRequest: VirtualSessionRepository get() = virtualSessionRepository

    /** Whether the session's Q&A is moderated (set by each session fetch). */
    internal var qnaModerationEnabled = false

    /** The execution id of the poll that runs now ("" when none). */
    internal val pollId: String get() = currentPollExecutionId

    /**
     * Keeps the last submitted answer until the next vote; clearPoll does not reset it.
     */
    private var votedAnswer: String? = null

    /** The session as fetched (o/VirtualSessionFetch) and as the questions signal reads it. */
    internal val sessionHandler = SessionState()
    /**
     * Another name for sessionHandler; both refer to the same instance.
     */
    internal val sessionState get() = sessionHandler

    /**
     * Posts the interaction and, when it carries a viewer list, replaces the participants with it;
     * without one the participants stay as they were.
     */
    internal val interactionHandler = ValueHandler<Interaction> { interaction ->
        _interaction.postValue(interaction)
        interaction.viewers?.participants?.let { _participants.postValue(it) }
    }

    /** The question list: replaced by the questions signal, added to by o/QuestionAdd. */
    internal val questionHandler = QuestionsState()
    internal val questionsState get() = questionHandler

    /** A vote's answer: the answered execution, with the user's answer. */
    internal val pollExecutionHandler = ValueHandler<PollExecution> { execution ->
        currentPollExecutionId = execution.id
        _poll.postValue(Poll(execution, votedAnswer))
    }

    /** Clears the error of the last vote before the next one is sent. */
    internal val apiLoader = object : Resettable {
        override fun reset() = pollErrorEvent.postValue(false)
    }

    /** A vote is on its way: voting closes for this execution and the screen shows that results are loading. */
    internal fun resetPollState() {
        pollVotingEnabled = false
        pollExecutionEvent.postValue(null)
    }

    /** The poll of a refetched initial state: shown, or cleared when none runs. */
    internal fun updatePoll(poll: Poll?) = handlePoll(poll)

    /** Moderated Q&A: a question hidden by the moderator leaves the list; one let through is fetched with the list. */
    internal fun updateModerationEnabled(id: String, isHidden: Boolean) {
        // A hidden question is dropped locally, while an approved one triggers a full refetch of
        // the question list.
        if (isHidden) questionHandler.remove(id) else refreshQuestions()
    }

    /** Q&A without moderation: every question is listed as posted; a hidden one leaves the list. */
    internal fun updateModeration(id: String, isHidden: Boolean) {
        if (isHidden) questionHandler.remove(id)
    }

    /** The live-stream document changed (document/live_stream/<id>/update): the session is fetched again. */
    internal fun handleSignal(signal: Map<String, Any>) {
        // 0L means the fetch starts without a random wait.
        viewModelScope.launch { virtualSessionFetch(0L) }
    }

    /**
     * The socket is open again after a drop: the session, the interaction and the poll are fetched again, each
     * after a random wait of up to [maxDelay] ms so that the viewers of a stream do not all call at once.
     */
    internal fun scheduleReconnect(maxDelay: Long) {
        // The three fetches are launched separately, so they run at the same time rather than one
        // after another.
        viewModelScope.launch { virtualSessionFetch(maxDelay) }
        viewModelScope.launch { interactionFetch(maxDelay) }
        viewModelScope.launch { pollRefreshLoop(maxDelay) }
    }

    /** The questions, fetched again after a random wait of up to [maxDelay] ms. */
    internal fun questionsFetch(maxDelay: Long) = refreshQuestions((0..maxDelay).random())

    /**
     * A fun interface, so handlers such as interactionHandler can be written as lambdas.
     */
    fun interface ValueHandler<T> {
        fun handle(value: T)
    }

    fun interface Resettable {
        fun reset()
    }

    /**
     * handle uses postValue, so callers may be on any thread, but current() can still return the
     * old session until the posted value is applied on the main thread.
     */
    inner class SessionState : ValueHandler<VirtualSession> {
        fun current(): VirtualSession? = _session.value

        override fun handle(value: VirtualSession) = _session.postValue(value)
    }

    inner class QuestionsState {
        fun setQuestions(questions: List<Question>) = _questions.postValue(questions)

        /** Adds [question], or replaces the listed one with its id. */
        fun add(question: Question) {
            // Runs on Main because it reads and then writes _questions.value. For example, [a, b]
            // plus a new b' gives [a, b']; a replaced question moves to the end of the list.
            viewModelScope.launch(Dispatchers.Main) {
                val listed = _questions.value.orEmpty()
                _questions.value = listed.filter { it.id != question.id } + question
            }
        }

        /**
         * An unknown id leaves the list unchanged, though the value is still set again.
         */
        fun remove(id: String) {
            viewModelScope.launch(Dispatchers.Main) {
                _questions.value = _questions.value.orEmpty().filter { it.id != id }
            }
        }
    }

    /**
     * For example, with a listener open for "e1" and the current id "e2", the old listener is
     * removed and a new one subscribes to "<stream>/poll/results/e2". Every results listener uses
     * the same listener id, "voting_poll_<stream>".
     */
    fun writePollListener() {
        // At most one results listener exists. A listener for another execution id is removed
        // first, so a new execution gets its own topic.
        if (pollVotingListener != null && pollVotingListenerId != currentPollExecutionId) {
            pollVotingListener?.let { signalService.removeListener(it) }
            pollVotingListener = null
        }
        if (pollVotingListener == null && currentPollExecutionId.isNotEmpty()) {
            pollVotingListenerId = currentPollExecutionId
            pollVotingListener = object : SignalService.SignalListener("voting_poll_%s".format(liveStreamId),
                "%s/poll/results/%s".format(liveStreamId, currentPollExecutionId)) {
                override fun onSignalReceived(signal: Map<String, Any>) {
                    super.onSignalReceived(signal)
                    try {
                        // A result that readPoll cannot convert is logged, and the shown poll
                        // stays as it was.
                        _poll.postValue(readPoll(signal))
                    } catch (e: Exception) {
                        e.logThrowable()
                    }
                }
            }.also { signalService.addListener(it) }
            // Returning here keeps the warning below for the cases where no new listener was
            // created.
            return
        }
        logWarning("Trying to initialise the poll voting socket listener but the current poll execution id is empty!")
    }

    /**
     * Waits delayMillis, then fetches the session. On success the moderation flag is set before
     * the session is published, so observers of the session already see the matching flag. Results
     * that are not successful leave both the flag and the session as they were.
     */
    fun fetchInitialState(delayMillis: Long) {
        Logger.debug("fetchInitialState")
        viewModelScope.launch {
            delay(delayMillis)
            val result = virtualSessionRepository.fetchVirtualSession(liveStreamId)
            if (result is NetworkResult.Success) {
                qnaModerationEnabled = result.data.qnaModerationEnabled
                _session.value = result.data
            }
        }
    }

    /**
     * Only init calls this, with no delay.
     */
    private fun refreshParticipants(delayMillis: Long = 0L) {
        viewModelScope.launch {
            delay(delayMillis)
            val result = virtualSessionRepository.fetchParticipants(liveStreamId)
            if (result is NetworkResult.Success) {
                _participants.value = result.data
            }
        }
    }

    /**
     * A failed fetch keeps the previous interaction.
     */
    fun refreshInteraction(delayMillis: Long = 0L) {
        viewModelScope.launch {
            delay(delayMillis)
            val result = virtualSessionRepository.fetchInteraction(liveStreamId)
            if (result is NetworkResult.Success) {
                _interaction.value = result.data
            }
        }
    }

    /**
     * Replaces the whole list on success; a failed fetch keeps the previous list, including
     * questions added through questionHandler.
     */
    fun refreshQuestions(delayMillis: Long = 0L) {
        viewModelScope.launch {
            delay(delayMillis)
            val result = virtualSessionRepository.fetchQuestions(liveStreamId)
            if (result is NetworkResult.Success) {
                _questions.value = result.data
            }
        }
    }

    /**
     * A map that does not convert is logged and changes nothing, whereas a poll without an
     * execution is treated as an error and cleared by handlePoll.
     */
    fun handlePollMap(pollMap: Map<String, Any>) {
        try {
            handlePoll(readPoll(pollMap))
        } catch (e: Exception) {
            e.logThrowable()
        }
    }

    /**
     * The id is stored before writePollListener because that method reads currentPollExecutionId
     * to pick its topic. A null poll and a poll without an execution are handled the same way.
     */
    fun handlePoll(poll: Poll?) {
        val pollExecution = poll?.pollExecution
        if (pollExecution == null) {
            pollErrorEvent.postValue(true)
            clearPoll()
        } else {
            currentPollExecutionId = pollExecution.id
            _poll.postValue(poll)

            writePollListener()
        }
    }

    /**
     * Removes the results listener before the id is reset; pollVotingListenerId is left as it was,
     * which is harmless because the listener is now null.
     */
    fun clearPoll() {
        pollVotingListener?.let { signalService.removeListener(it) }
        pollVotingListener = null
        _poll.postValue(null)
        currentPollExecutionId = ""
    }

    /**
     * _isMuted starts as false, so its value is never null here; this flips it on the main thread.
     */
    fun toggleAudioMuted() {
        _isMuted.value = !isMuted.value!!
    }

    override fun onCleared() {
        super.onCleared()
        // Both player listeners are removed even when init added neither. This requires
        // LivePlayerRepository.instance to be set, otherwise an IllegalStateException is thrown here.
        signalService.removeListener(liveStreamSignalListener)
        signalService.removeListener(interactionSignalListener)
        signalService.removeListener(questionsSignalListener)
        signalService.removeListener(pollSignalListener)
        signalService.removeListener(pollClosedSignalListener)
        // The results listener of the current execution is removed as well, when one is open.
        pollVotingListener?.let { signalService.removeListener(it) }
        (LivePlayerRepository.instance
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method."))
            .eventDispatcher.removeListener(sessionSignalListener)
        (LivePlayerRepository.instance
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method."))
            .eventDispatcher.removeListener(analyticsSignalListener)
    }

    /**
     * Not rate-limited. It reports both outcomes through qnaErrorEvent, and any other result type
     * sets it to an empty string.
     */
    suspend fun postQuestionAndReport(question: String, anonymous: Boolean) {
        val result = virtualSessionRepository.postQuestion(liveStreamId, question, anonymous)

        var error = ""
        if (result is NetworkResult.Success) {
            error = Dependencies.translations().translate("qna.input.posted")
        }
        if (result is NetworkResult.Error) {
            error = Dependencies.translations().translate("qna.input.error")
        }
        qnaErrorEvent.value = error
    }

    /**
     * The window runs from the last allowed request, not the first. With posts at 0 s and 50 s, a
     * third post at 70 s is blocked because 20 s < 60 s. The message then shows (60000 − 20000) /
     * 1000 = 40 seconds, and integer division rounds down. Posting is allowed again from 110 s,
     * when the count resets.
     */
    suspend fun postQuestion(question: String, anonymous: Boolean) {
        // Reset the qna limit if 60 seconds have elapsed
        if (System.currentTimeMillis() - lastQnaRequestTime >= 60000) {
            qnaRequestCount = 0
        }

        // At most two requests are allowed within 60 seconds
        if (qnaRequestCount >= 2 && System.currentTimeMillis() - lastQnaRequestTime < 60000) {
            var error = Dependencies.translations().translate("qna.input.qna_limit")
            error = error.replace("{0}", ((60000 - (System.currentTimeMillis() - lastQnaRequestTime)) / 1000).toString())
            // An empty translation blocks the post silently.
            if (error.isNotEmpty()) {
                qnaErrorEvent.value = error
            }
            return
        }

        // The count and the time are updated before the request, so failed posts count toward the
        // limit as well.
        qnaRequestCount++
        lastQnaRequestTime = System.currentTimeMillis()

        var error = ""

        val result = virtualSessionRepository.postQuestion(liveStreamId, question, anonymous)

        // On success, error stays empty and no event is posted, unlike postQuestionAndReport, which
        // reports "qna.input.posted". The question the node answers with is listed at once.
        if (result is NetworkResult.Success) {
            // Only data that is a map is added to the list; other data leaves the list to the next
            // fetch or signal.
            @Suppress("UNCHECKED_CAST")
            (result.data as? Map<String, Any>)?.let { questionAdd(it) }
        }
        if (result is NetworkResult.Error) {
            error = Dependencies.translations().translate("qna.input.error")
        }

        // There was a generic error, show an alert with that error.
        if (error.isNotEmpty()) {
            qnaErrorEvent.value = error
        }
    }

    private fun handleQna(qna: Map<*, *>) {
        // Runs on ioDispatcher, so postValue is used to hand the question to the main thread.
        _currentQuestion.postValue(ObjectMapperFactory.getObjectMapper().convertValue(qna, Question::class.java))
    }

    private fun logWarning(message: String) {
        Logger.warning(message)
    }

    @Suppress("TooGenericExceptionCaught")
    private fun Throwable.logThrowable() {
        Logger.error(this)
    }

    /**
     * Builds the model from the stream id alone, so audioOnly is false and every other dependency
     * comes from its default.
     */
    class Factory(private val liveStreamId: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return VirtualSessionViewModel(liveStreamId) as T
        }
    }

    companion object {
        @JvmStatic
        fun logError(message: String) = Logger.error(message)

        @JvmStatic
        fun reportError(e: Throwable) = ErrorReporter.report(e)

        @JvmStatic
        fun readPoll(map: Map<String, Any>): Poll {
            val mapper = ObjectMapperFactory.getObjectMapper()
            return mapper.convertValue(map, object : TypeReference<Poll>() {})
        }

        @JvmStatic
        fun createPoll(execution: PollExecution): Poll = Poll(execution)
    }
}
