package app

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.virtualsessions.model.Viewers
import kotlinx.coroutines.launch
import livestream.InteractionsUiState
import livestream.LiveStreamContent
import livestream.ReferencesUiState
import o.LivePlayerRepository
import o.LiveStreamUiState
import o.LiveStreamViewModel
import o.PollState
import o.PollTabState
import o.PollUiState
import o.QuestionHighlightState
import o.SessionTab
import o.Translations
import o.rateLimitedSubmit
import o.submitCoroutine

// The live stream screen (app.LiveStreamScreenContent) as the program hosts it: its contract (what it shows), its
// state (what the user changes on it), and LiveStreamScreen, which draws it from o.LiveStreamViewModel.

object LiveStreamContract {
    /** What the live stream screen shows: the stream's title, state and viewer counts, and its content. */
    data class UiState(
        val title: String,
        val isLive: Boolean,
        val streamState: LiveStream.State?,
        val viewers: Viewers?,
        val sessionInfo: SessionInfo?,
        val content: LiveStreamContent,
    )

    /** The stream the screen is about: its id and whether its Q&A is moderated. */
    data class SessionInfo(val liveStreamId: String, val qnaModerationEnabled: Boolean)
}

/** A value of the screen's state, read by the compiled content through getValue(). */
interface ObservableValue {
    fun getValue(): Any?
}

/** A screen state value: a Compose state, so a change recomposes its readers. */
class ScreenValue<T>(initial: T) : ObservableValue {
    private val state = mutableStateOf(initial)
    var value: T
        @JvmName("current") get() = state.value
        @JvmName("update") set(value) {
            state.value = value
        }

    override fun getValue(): Any? = state.value
}

/** What the user changes on the screen: errors, orientation, the status message and its dismissal, the panels. */
class LiveStreamScreenState {
    val errorState = ScreenValue(false)
    val playerErrorState = ScreenValue(false)
    val portraitState = ScreenValue(true)
    val messageState = ScreenValue("")
    val overlayDismissedState = ScreenValue(false)
    val selectedTab = ScreenValue(0)
    val highlight = QuestionHighlightState()
    val question = QnaInputState()
    val poll = PollState()
    val pollTabs = PollTabState()
}

/** The direction the interaction panel lays out in. */
class LayoutDirectionState(val direction: LayoutDirection)

/** Something drawn over the player in the viewer badge's place. */
class OverlayItem(val text: String)

/** A tab of the interaction panel: [Primary] tabs are the stream's own (Q&A, poll, viewers), [Secondary] its page. */
sealed class PanelTab(val tab: SessionTab) {
    class Primary(tab: SessionTab) : PanelTab(tab)
    class Secondary(tab: SessionTab) : PanelTab(tab)
}

/** The screen's scope: the box the content and its overlays are drawn in. */
typealias OverlayBoxScope = androidx.compose.foundation.layout.BoxScope

/** The screen's contract for the view model's state. */
internal fun LiveStreamUiState.toContract(): LiveStreamContract.UiState {
    val references = ReferencesUiState(questions, highlightedQuestion)
    val interactions = InteractionsUiState(interaction?.viewers, interaction?.reactions)
    val pollUiState = poll?.pollExecution?.let { execution ->
        PollUiState(execution.id, poll.userAnswer, execution.results?.mapValues { it.value.toFloat() }, execution.question,
            execution.answers, execution.resultsReleased)
    }
    val id = liveStreamId.orEmpty()
    val content = when {
        stream == null -> LiveStreamContent.None
        stream.streamLess -> LiveStreamContent.StreamLess(id, false, navDoc, references, interactions, pollUiState)
        else -> LiveStreamContent.Studio(id, "", false, navDoc, stream.state ?: LiveStream.State.PUBLISHED,
            stream.state != LiveStream.State.LIVE, 0L, references, interactions, pollUiState, stream.cookies)
    }
    return LiveStreamContract.UiState(
        title = navDoc?.title ?: Translations.translate("qna.title"),
        isLive = stream?.state == LiveStream.State.LIVE,
        streamState = stream?.state,
        viewers = interaction?.viewers,
        sessionInfo = LiveStreamContract.SessionInfo(id, stream?.qnaModerationEnabled ?: false),
        content = content,
    )
}

/** The panel's tabs for [content]: its page, then Q&A, the poll while one runs, and who is watching. */
internal fun panelTabs(content: LiveStreamContent): List<PanelTab> {
    val (navDoc, references, interactions, poll) = when (content) {
        is LiveStreamContent.Studio -> listOf(content.navDoc, content.references, content.interactionsUiState, content.pollUiState)
        is LiveStreamContent.StreamLess -> listOf(content.navDoc, content.references, content.interactionsUiState, content.pollUiState)
        else -> return emptyList()
    }
    val tabs = ArrayList<PanelTab>()
    (navDoc as? com.prirero.android.models.navdoc.WebViewNavDoc)?.let { tabs.add(PanelTab.Secondary(SessionTab.Session(it))) }
    if (references != null) tabs.add(PanelTab.Primary(SessionTab.QnA(o.QnaState((references as ReferencesUiState).highlightedQuestion))))
    if (poll != null) tabs.add(PanelTab.Primary(SessionTab.Poll(PollState((poll as PollUiState).id))))
    val viewers = (interactions as? InteractionsUiState)?.viewers
    if (viewers != null) {
        tabs.add(PanelTab.Primary(SessionTab.Viewers(o.InteractionUiState(viewers.length, viewers.count, viewers.participants.orEmpty()))))
    }
    return tabs
}

/** The live stream screen for [viewModel]'s stream: asking and voting go through the view model. */
@Composable
fun LiveStreamScreen(viewModel: LiveStreamViewModel, onBack: () -> Unit) {
    val state by viewModel.uiState.collectAsState()
    val screenState = remember { LiveStreamScreenState() }
    val scope = rememberCoroutineScope()
    val orientation = LocalConfiguration.current.orientation
    remember(orientation) { screenState.portraitState.value = orientation != android.content.res.Configuration.ORIENTATION_LANDSCAPE }
    val uiState = state.toContract()
    val direction = LayoutDirectionState(LocalLayoutDirection.current)
    val send: (String) -> Unit = { text -> scope.launch { viewModel.rateLimitedSubmit(text, false) } }
    val vote: (String, Boolean) -> Unit = { answerId, _ ->
        screenState.poll.isSubmitting.value = true
        scope.launch {
            try {
                viewModel.submitCoroutine(answerId)
            } finally {
                screenState.poll.isSubmitting.value = false
            }
        }
    }
    Box(Modifier.fillMaxSize()) {
        LiveStreamScreenContent(
            screenState, uiState, this, 0, onBack, null, panelTabs(uiState.content), send, 0, direction,
            onFullscreenChange = { screenState.portraitState.value = !it },
            onPlay = { LivePlayerRepository.getInstance()?.controller?.player?.play() },
            onPause = { LivePlayerRepository.getInstance()?.controller?.player?.pause() },
            onRetry = { screenState.playerErrorState.value = false }, onVote = vote, onOpenUri = { _: Uri -> },
            onSendReaction = {}, onSendQuestion = send, onDismiss = { screenState.overlayDismissedState.value = true },
            translator = Translations,
        ).invoke(currentComposer, 0)
    }
}
