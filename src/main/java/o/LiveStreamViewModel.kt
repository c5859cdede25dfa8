/*
 * Connects a live-stream repository and the shared player to Compose state for a live-stream
 * screen. Stream states pass through collectToUiState, which updates transition flags, the
 * moderation flag and the caption labels and appends system messages, before being mapped to an
 * eagerly shared UI state. Two player listeners are registered at construction and removed in
 * onCleared: one rewrites subtitle tracks using the labels from the latest state, the other turns
 * playback statistics into analytics events. Question and poll submissions append their outcome to
 * the message lists, and rate limiting uses qnaModerationEnabled, submitCount and lastSubmitTime
 * kept here.
 */
package o

import o.AppServices
import o.AppServices as QnaEventHolder
import o.LivePlayerRepository as LiveStreamManager
import o.PlayerEventListener as StreamEventListener
import o.ProviderRegistry.Supplier as ValueSupplier
import o.TrackInfo as CaptionTrack
import o.Translations as StringProvider
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/**
 * When skipInit is true, the saved-state lookup, listener registration and session storage write below
 * are all skipped.
 */
class LiveStreamViewModel internal constructor(
    savedStateHandle: SavedStateHandle,
    internal val repository: LiveStreamRepository,
    private val eventHolder: QnaEventHolder = AppServices.eventHolder(),
    val stringProvider: StringProvider = AppServices.stringProvider(),
    internal val executor: AppScriptsExecutor = AppServices.appScriptsExecutor(),
    private val analytics: AnalyticsTracker = AnalyticsTracker.defaultInstance(),
    skipInit: Boolean = false
) : ViewModel() {

    /**
     * Counts unmoderated questions accepted in the current window; rateLimitedSubmit sets it back
     * to 0 once 60 seconds have passed since lastSubmitTime.
     */
    var submitCount = 0
    /**
     * Copied from each stream state in collectToUiState, and false when the state has no stream;
     * when it is true, rateLimitedSubmit skips the limit.
     */
    var qnaModerationEnabled = false
    /**
     * Epoch milliseconds of the latest accepted unmoderated question; the initial 0 puts the first
     * submission outside the 60-second window.
     */
    var lastSubmitTime = 0L
    /**
     * Maps caption track names to labels from the latest stream state; until a state arrives it is
     * null, so captionListener drops every caption_ track.
     */
    private var liveCaptionsLabels: Map<String, String>? = null
    /**
     * Whether the previous state had a non-empty poll execution id; the next state is compared
     * with it to detect a poll ending.
     */
    private var pollActive = false
    /**
     * Whether the previous state had a highlighted question; it is used the same way to detect the
     * question being cleared.
     */
    private var questionHighlighted = false

    /**
     * Each write in this code appends to a new list, so Compose sees a new value; nothing here
     * removes entries.
     */
    val systemMessages = mutableStateOf<List<ChatMessage>>(emptyList())
    val qnaMessages = mutableStateOf<List<ChatMessage>>(emptyList())
    /**
     * Visible subtitle tracks; null before the player reports any, and also when no track is left
     * after filtering.
     */
    val captionTracks: MutableState<List<CaptionTrack>?> = mutableStateOf(null)

    /**
     * Read from saved state, passed into each UI state mapping and used as a fallback source of
     * the stream id.
     */
    private var navDoc: WebViewNavDoc? = null
    private lateinit var liveStreamId: String

    /**
     * Obtained while properties initialize, before the init block gives the stream id to the
     * repository.
     */
    internal val streamState: StateFlow<LiveStreamRepositoryObject> = repository.streamState()

    private val captionListener = object : StreamEventListener {
        override fun onSubtitlesTracksInfoChanged(textTracks: List<CaptionTrack>) {
            // While the stream is LIVE and live captions are disabled, the update is ignored and
            // captionTracks keeps its previous value; a null stream does not block the update.
            if (streamState.value.stream?.run { state == LiveStream.State.LIVE && !liveCaptionsEnabled } == true) return

            captionTracks.value = textTracks.run {
                // The labels are read on each callback, so labels that arrive with a later state
                // only apply to the next track update.
                val captions = liveCaptionsLabels.orEmpty()
                return@run map {
                    CaptionTrack(
                        it.id,
                        when {
                            // A caption name is swapped for its label, e.g. caption_en with labels
                            // {caption_en: English} becomes English; a track with no label keeps
                            // its caption_ name and the filter below drops it.
                            it.name.orEmpty().contains("caption_") -> captions[it.name] ?: it.name
                            // An unnamed track gets the display name of its language code in the
                            // default locale; without a language code the name stays null or
                            // empty.
                            it.name.isNullOrEmpty() -> it.language.let { language -> if (language.isNullOrEmpty()) it.name else Locale(language).displayLanguage }
                            else -> it.name
                        },
                        it.language,
                        it.isDefault
                    )
                }.filterNot { (it.name ?: "").contains("caption_") }.ifEmpty { null }
            }
        }

        override fun sendStatistics(
            sessionId: String,
            playlistId: String?,
            uri: String?,
            type: String?,
            codec: String?,
            resolution: String,
            rate: Int,
            bufferSize: Int,
            bufferSizeTime: Long,
            playlistUrl: String
        ) {
            //emptyListener
        }

        override fun onMetaData(metadata: Map<String, Any?>) {
            //emptyListener
        }

        override fun onLoadingChanged(isLoading: Boolean) {
            //emptyListener
        }

        override fun onRenderedFirstFrame() {
            // emptyListener
        }

        override fun onMutedStateChanged(muted: Boolean) {
            // emptyListener
        }
    }

    private val statsListener = object : StreamEventListener {
        override fun onSubtitlesTracksInfoChanged(textTracks: List<CaptionTrack>) {
            //emptyListener
        }

        override fun sendStatistics(
            sessionId: String,
            playlistId: String?,
            uri: String?,
            type: String?,
            codec: String?,
            resolution: String,
            rate: Int,
            bufferSize: Int,
            bufferSizeTime: Long,
            playlistUrl: String
        ) {
            // Nothing is tracked while the state has no stream.
            streamState.value.stream?.apply {
                // documentType is null and documentId is an empty string when analyticParams lacks
                // these keys or holds non-string values for them.
                val documentType = analyticParams?.get("document_type") as? String
                val documentId = analyticParams?.get("document_id") as? String ?: ""
                // StreamInfo takes a new SessionIdGenerator.newId() value on each callback, apart
                // from the player's sessionId, and playlistUrl is wrapped in a one-element list.
                val analyticsEvent = StreamStatsEvent(
                    id = documentId,
                    documentType = documentType,
                    buffer = BufferStats(
                        size = bufferSize,
                        sizeTime = bufferSizeTime
                    ),
                    stream = StreamInfo(SessionIdGenerator.newId()),
                    playlistId = playlistId,
                    sessionId = sessionId,
                    rate = rate,
                    codec = codec,
                    resolution = resolution,
                    playlistUrls = listOf(playlistUrl)
                )
                // The event is sent only if the tracker accepts it and tracking is not globally
                // suppressed.
                if (analytics.shouldTrack(analyticsEvent) && !AnalyticsTracker.isSuppressed()) {
                    analytics.track(analyticsEvent)
                }
            }
        }

        override fun onMetaData(metadata: Map<String, Any?>) {
            //emptyListener
        }

        override fun onLoadingChanged(isLoading: Boolean) {
            //emptyListener
        }

        override fun onRenderedFirstFrame() {
            // emptyListener
        }

        override fun onMutedStateChanged(muted: Boolean) {
            // emptyListener
        }
    }

    /**
     * Property and init code run in textual order, so both listeners already exist here. The id is
     * taken from the fragment key, then from navDoc, then an empty string; with skipInit,
     * liveStreamId stays unassigned.
     */
    init {
        if (!skipInit) {
            navDoc = savedStateHandle.get<Any>("nav_doc") as? WebViewNavDoc
            liveStreamId =
                savedStateHandle.get<String>("LiveStreamComposeFragment.LIVE_STREAM_ID_KEY")
                    ?: navDoc?.liveStreamId
                    ?: ""
            repository.setLiveStreamId(liveStreamId)
            // Both listeners are added to the shared player source and stay registered until
            // onCleared removes them.
            LiveStreamManager.requireInstance().streamSource.listeners.add(captionListener)
            LiveStreamManager.requireInstance().streamSource.listeners.add(statsListener)
            SessionTracker.getInstance().storage["liveStreamId"] = liveStreamId
        }
    }

    /**
     * These are assigned in the init block below, which runs before uiState starts collecting.
     */
    private val ctaUrl: String
    private val emptyQnaText: CharSequence

    init {
        // When the event is not initialized, the user map and ctaUrl are both empty, so the
        // empty-Q&A text is formatted with no user values.
        val user: Map<String, Any?> = if (eventHolder.isEventInitialized) {
            ObjectMapperFactory.getObjectMapper().convertValue(eventHolder.event.user, UserMapTypeReference())
        } else {
            emptyMap()
        }
        ctaUrl = if (eventHolder.isEventInitialized) eventHolder.event.run { createNodeUrl(nodeUrl, eid) } else ""
        emptyQnaText = TextFormatter.format(stringProvider.getString("qna.empty"), user)
    }

    init {
        // Each true emission appends another notice, so repeated true values add duplicates, and
        // false values are ignored. This applies to both flows, whose collection ends with
        // viewModelScope.
        repository.moderationEnabledFlow()
            .filter { it }
            .onEach {
                systemMessages.value = systemMessages.value.plus(SystemMessages.moderationEnabled)
            }.launchIn(viewModelScope)

        repository.captionsEnabledFlow()
            .filter { it }
            .onEach {
                systemMessages.value = systemMessages.value.plus(SystemMessages.captionsEnabled)
            }.launchIn(viewModelScope)
    }

    /**
     * Declared after the init blocks so that navDoc, emptyQnaText and ctaUrl are set before the
     * eager collector maps the first state; until then the value is LiveStreamUiState.init.
     */
    internal val uiState: StateFlow<LiveStreamUiState> = streamState.collectToUiState().stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = LiveStreamUiState.init
    )

    /**
     * Success appends the posted notice only when showPostedMessage is true, Error appends the
     * error notice, and any other result leaves the messages unchanged.
     */
    suspend fun submitQuestion(text: String, anonymous: Boolean, showPostedMessage: Boolean = true) {
        val result = repository.submitQuestion(text, anonymous)
        if (result is NetworkResult.Success) {
            if (showPostedMessage) {
                qnaMessages.value = qnaMessages.value.plus(ChatMessage(stringProvider.getString("qna.input.posted")))
            }
        }
        if (result is NetworkResult.Error) {
            qnaMessages.value = qnaMessages.value.plus(ChatMessage(stringProvider.getString("qna.input.error")))
        }
    }

    /**
     * Writes the string "null", not a null value, into both session entries, detaches the
     * listeners and then closes the repository.
     */
    override fun onCleared() {
        super.onCleared()
        SessionTracker.getInstance().storage["liveStreamId"] = "null"
        SessionTracker.getInstance().storage["session"] = "null"
        LiveStreamManager.requireInstance().streamSource.listeners.remove(captionListener)
        LiveStreamManager.requireInstance().streamSource.listeners.remove(statsListener)
        repository.close()
    }

    /**
     * The poll-ended and question-cleared messages are added only when a poll execution id or
     * highlighted question seen in an earlier state goes away.
     */
    private fun Flow<LiveStreamRepositoryObject>.collectToUiState() =
        map { repositoryObject ->
            val hasPoll = !repositoryObject.poll?.pollExecution?.id.isNullOrEmpty()
            // Example: states with poll id p1, then p1 again, then no poll append pollEnded once;
            // a later state without a poll adds nothing, because pollActive is already false.
            if (pollActive && !hasPoll) {
                this@LiveStreamViewModel.systemMessages.value =
                    this@LiveStreamViewModel.systemMessages.value.plus(SystemMessages.pollEnded)
            }
            // Stored after the comparison so that the next emission is compared with this state.
            pollActive = hasPoll

            val hasQuestion = repositoryObject.highlightedQuestion != null
            if (questionHighlighted && !hasQuestion) {
                this@LiveStreamViewModel.systemMessages.value =
                    this@LiveStreamViewModel.systemMessages.value.plus(SystemMessages.questionCleared)
            }
            questionHighlighted = hasQuestion

            // Unlike the transitions above, each state with hardRelease set appends another
            // message.
            if (repositoryObject.hardRelease) {
                this@LiveStreamViewModel.systemMessages.value =
                    this@LiveStreamViewModel.systemMessages.value.plus(SystemMessages.hardRelease)
            }

            // Refreshed on every state for use by rateLimitedSubmit, and the line below does the
            // same for the label lookup in captionListener.
            qnaModerationEnabled = repositoryObject.stream?.qnaModerationEnabled ?: false
            liveCaptionsLabels = repositoryObject.stream?.liveCaptionsLabels

            repositoryObject.toLiveStreamUiState(
                navDoc,
                emptyQnaText,
                ctaUrl
            )
        }

    /**
     * Removes every message with this id; an unknown id leaves the contents unchanged.
     */
    fun removeMessage(messageId: Long) {
        qnaMessages.value = qnaMessages.value.filter { it.id != messageId }
    }

    /**
     * Returns true and appends liveStarted when the stream is not stream-less; returns false with
     * no message when it is stream-less or when there is no stream. The LIVE state is not checked
     * here.
     */
    fun checkLiveStarted() = streamState.value.stream?.run { !streamLess }?.also {
        if (it) systemMessages.value = systemMessages.value.plus(SystemMessages.liveStarted)
    } ?: false

    class ValueProvider(
        private val provider: ProviderRegistry.Entry,
        private val argument: ProviderArgument
    ) : ValueSupplier {

        /**
         * Calls the entry's factory with the stored argument on every supply, so nothing is
         * cached.
         */
        override fun supply(): Any? = provider.factory.create(argument)

    }

    class Factory(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

        /**
         * Ignores key and modelClass and builds the view model with a new LiveStreamRepositoryImpl
         * and the handle; the other dependencies keep their defaults, and the init steps run.
         */
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T = LiveStreamViewModel(
            repository = LiveStreamRepositoryImpl(),
            savedStateHandle = handle
        ) as T
    }
}
