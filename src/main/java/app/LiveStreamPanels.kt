/*
 * Draws the live stream screen's pieces: the player or a retry button, the interaction panel with
 * its tab row and the selected tab's content, the message, highlighted-question and status
 * overlays, and the back icon. Each piece is an object whose content function takes the Composer
 * and flag ints as plain parameters and runs its body through run. That lets a caller outside a
 * @Composable function draw it into the current composition. The pieces share one
 * LiveStreamScreenState: they read its values (errors, selected tab, message) and write them back
 * from clicks, so a change recomposes every reader. The declarations after BackIconContent only
 * rename: aliases and forwarders that return a Compose object or call result under the name the
 * screen content uses.
 */
@file:Suppress("UNCHECKED_CAST", "FunctionName")

package app

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.RowScope
import livestream.LiveStreamContent
import livestream.ReferencesUiState
import o.ComposeSupport
import o.ComposeUiNode
import o.HighlightedQuestion
import o.LayoutScopeBridge
import o.LivePlayerController
import o.LivePlayerRepository
import o.LocalThemeColors
import o.Poll
import o.PollDetails
import o.PollTab
import o.PollUiState
import o.QuestionList
import o.QuestionSection
import o.ReplySettings
import o.SessionTab
import o.Translations
import o.WhoIsWatchingProperties
import o.WhoIsWatchingScreen
import o.setController
import ui.LivePlayerView

// The app composables the live stream screen (app.LiveStreamScreenContent) calls, written from that caller: the
// player, the interaction panel with its tabs (Q&A, poll, who is watching), and the overlays; then the
// compiled-form names the screen content uses, each the library call or app value it stands for.

private fun run(composer: Composer, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit).invoke(composer, 0)

/**
 * Shorthand for every visible label here: the arguments are translation keys, not display text.
 */
private fun text(key: String) = Translations.translate(key)

object PlayerPane {
    /** The stream's player (o.LivePlayerRepository's controller), or a retry button after a player error. */
    fun content(
        modifier: Modifier, uiState: LiveStreamContract.UiState, screenState: LiveStreamScreenState,
        onFullscreenChange: (Boolean) -> Unit, onPlay: () -> Unit, onPause: () -> Unit, onRetry: () -> Unit,
        composer: Composer, changed: Int,
    ) = run(composer) {
        // Only Studio content carries a URL. For StreamLess or None content, url is null, and that
        // null is what LivePlayerController.canPlay is asked about.
        val url = (uiState.content as? LiveStreamContent.Studio)?.url
        Box(modifier.background(Color.Black)) {
            // The error check comes first, so while playerErrorState is true the retry button
            // replaces the player even for a playable URL. LiveStreamScreen's onRetry clears the
            // flag, which brings the player back on the next recomposition.
            if (screenState.playerErrorState.value) {
                TextButton(onClick = onRetry, modifier = Modifier.align(Alignment.Center)) {
                    Text(text("player.controls.retry"), color = Color.White)
                }
            } else if (LivePlayerController.canPlay(url)) {
                // The factory builds the view once, and update runs again on each recomposition.
                // The shared controller is prepared only when it is not already prepared for this
                // URI, so a recomposition does not prepare it again. A missing repository or
                // controller leaves the view with a null controller.
                AndroidView(factory = { LivePlayerView(it) }, modifier = Modifier.fillMaxSize(), update = { view ->
                    val controller = LivePlayerRepository.getInstance()?.controller
                    if (controller != null && !controller.isPreparedFor(Uri.parse(url))) controller.prepare(url!!, null, null)
                    view.setController(controller)
                })
            }
        }
    }
}

object InteractionPanel {
    /** The panel's tab row and the selected tab: the questions with the question input, the poll, who is watching. */
    fun content(
        modifier: Modifier, sessionInfo: LiveStreamContract.SessionInfo?, content: LiveStreamContent, isLive: Boolean,
        screenState: LiveStreamScreenState, layoutDirection: LayoutDirectionState, onVote: (String, Boolean) -> Unit,
        onOpenUri: (Uri) -> Unit, onSendReaction: (String) -> Unit, onSendMessage: (String) -> Unit,
        onSendQuestion: (String) -> Unit, onDismiss: () -> Unit, tabs: List<PanelTab>,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = run(composer) {
        val colors = LocalThemeColors.current
        // Only Studio and StreamLess content carry references and a poll. For any other content
        // both are null, so the Q&A tab shows an empty list and the Poll tab shows nothing.
        val (references, poll) = when (content) {
            is LiveStreamContent.Studio -> content.references to content.pollUiState
            is LiveStreamContent.StreamLess -> content.references to content.pollUiState
            else -> null to null
        }
        // The panel lays out in the direction passed in rather than the ambient one, and
        // everything inside it inherits that direction.
        CompositionLocalProvider(LocalLayoutDirection provides layoutDirection.direction) {
            // The theme must supply backgroundColors[0] here, backgroundColors[1] for the tab row
            // and textColors[0] for labels, or the indexing throws.
            Column(modifier.background(colors.backgroundColors[0].color)) {
                // The stored index is clamped to the current tab list, since tabs come and go (the
                // Poll tab exists only while a poll does). With 3 tabs a stored 5 becomes 2. With
                // no tabs the upper bound is raised to 0 so the range stays valid, and selected is
                // 0.
                val selected = screenState.selectedTab.value.coerceIn(0, (tabs.size - 1).coerceAtLeast(0))
                // A lone tab gets no tab row; its content simply fills the panel.
                if (tabs.size > 1) {
                    TabRow(selectedTabIndex = selected, backgroundColor = colors.backgroundColors[1].color) {
                        // A click writes the index into screenState.selectedTab, and that state
                        // change recomposes this panel on the new tab. A tab with showDot gets a
                        // bullet after its translated title.
                        tabs.forEachIndexed { index, tab ->
                            Tab(selected = index == selected, onClick = { screenState.selectedTab.value = index },
                                text = { Text(text(tab.tab.title) + if (tab.tab.showDot) " •" else "", color = colors.textColors[0].color) })
                        }
                    }
                }
                // With no tabs, getOrNull gives null and the content box below stays empty.
                val tab = tabs.getOrNull(selected)?.tab
                // weight(1f) gives the tab content all the height left over by the tab row and the
                // question input.
                Box(Modifier.weight(1f).fillMaxWidth()) {
                    when (tab) {
                        is SessionTab.QnA -> QuestionList(
                            questions = references?.questions.orEmpty(), emptyListTitle = text("qna.empty"), title = "",
                            showCard = {}, selectedQuestion = references?.highlightedQuestion,
                        )
                        is SessionTab.Poll -> if (poll != null) PollPanel(poll, screenState, onVote, onOpenUri, onSendMessage, onSendQuestion)
                        is SessionTab.Viewers -> WhoIsWatchingScreen.WhoIsWatching(
                            properties = WhoIsWatchingProperties(tab.interactionUiState.participants), onClick = {},
                        )
                        is SessionTab.Session -> Text(tab.navDoc.title ?: "", Modifier.padding(16.dp), color = colors.textColors[0].color)
                        null -> Unit
                    }
                }
                // The question input is shown below the content only on the Q&A tab. A sent
                // question goes to onSendQuestion, and the input's second callback argument is
                // dropped.
                if (tab is SessionTab.QnA) {
                    UploadTask.qnaInput(null, screenState.question, { question, _ -> onSendQuestion(question) }, false, false,
                        false, currentComposer, 0, 0b100001)
                }
            }
        }
    }

    /** The poll tab: o.Poll's layout over the poll shown, voting through [onVote]. */
    @Composable
    private fun PollPanel(
        poll: PollUiState, screenState: LiveStreamScreenState, onVote: (String, Boolean) -> Unit, onOpenUri: (Uri) -> Unit,
        onSendMessage: (String) -> Unit, onSendQuestion: (String) -> Unit,
    ) {
        // Shows the text of the answer the user picked. If no answer's id matches, or the match
        // has no text, the raw userAnswer is shown instead, which is null when the user has not
        // voted.
        val chosen = poll.answers.firstOrNull { it.id == poll.userAnswer }?.text ?: poll.userAnswer
        val details = PollDetails(poll.question, poll.resultsReleased, chosen)
        // The voting tab is always first. A results tab follows only when results are both
        // released and present.
        val tabs = ArrayList<PollTab>()
        tabs.add(PollTab.Voting(text("live-stream.polling.title"), poll.answers))
        val results = poll.results
        if (poll.resultsReleased && results != null) {
            // Each line is the answer's text (or its id when the text is null) and its result
            // truncated to an int, 0 when the answer has no entry. For example, "Yes" with 12.7
            // shows as "Yes: 12".
            tabs.add(PollTab.Secondary(text("live-stream.polling.results"),
                poll.answers.map { "${it.text ?: it.id}: ${(results[it.id] ?: 0f).toInt()}" }))
        }
        // Voting reads screenState.poll's answerText at the moment of the vote rather than a value
        // handed back by the layout. onVote therefore receives whatever that text holds.
        Poll.PollLayout(
            Modifier.fillMaxSize(), ReplySettings(false), details, false, screenState.poll, screenState.pollTabs,
            { question, _ -> onSendQuestion(question) }, onOpenUri, {}, {}, onSendMessage,
            { onVote(screenState.poll.answerText.value, false) }, tabs, currentComposer, 0, 0, 0,
        )
    }
}

object SessionInfoOverlay {
    /** The screen's message to the viewer, while there is one. */
    fun content(
        modifier: Modifier, screenState: LiveStreamScreenState, sessionInfo: LiveStreamContract.SessionInfo?,
        onSendMessage: (String) -> Unit, scope: ColumnScope, composer: Composer, changed: Int,
    ) = run(composer) {
        // An empty message hides this overlay. Any non-empty text in messageState shows it on a
        // translucent black strip until the text is cleared.
        val message = screenState.messageState.value
        if (message.isNotEmpty()) {
            Text(message, modifier.background(Color(0x99000000)).padding(8.dp), color = Color.White)
        }
    }
}

object TabOverlay {
    /** Over the player: the question being answered now, until its card is closed. */
    fun content(
        modifier: Modifier, screenState: LiveStreamScreenState, content: LiveStreamContent, layoutDirection: LayoutDirectionState,
        selectedTabIndex: Int, scope: ColumnScope, composer: Composer, changed: Int,
    ) = run(composer) {
        // Only Studio and StreamLess content have references. For anything else QuestionSection
        // gets null as the highlighted question.
        val references = (content as? LiveStreamContent.Studio)?.references ?: (content as? LiveStreamContent.StreamLess)?.references
        val highlighted = references?.highlightedQuestion
        QuestionSection(modifier, screenState.highlight, highlighted?.let { HighlightedQuestion(it) }, {}, scope)
    }
}

object StreamStatusOverlay {
    /** The stream's title and status (an error, live, or a recording); a tap dismisses it. */
    fun content(
        modifier: Modifier, screenState: LiveStreamScreenState, title: String, isPublished: Boolean,
        composer: Composer, changed: Int, defaults: Int,
    ) = run(composer) {
        // An error takes precedence over the published state, and live is the fallback when
        // neither holds.
        val status = when {
            screenState.errorState.value -> text("live-stream.error")
            isPublished -> text("live-stream.published")
            else -> text("live-stream.live")
        }
        // A tap only sets overlayDismissedState. This function does not read that flag, so hiding
        // the overlay is up to whoever draws it.
        Column(modifier.background(Color(0x99000000)).clickable { screenState.overlayDismissedState.value = true }.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally) {
            Text(title, color = Color.White)
            Text(status, color = Color.White)
        }
    }
}

/** The back button's icon, described as "back". */
class BackIconContent(private val translator: Translations) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = run(composer) {
        // The description comes from the translator this object was built with, not from the
        // file's text helper.
        Icon(Icons.Default.ArrowBack, contentDescription = translator.translate("general.back"), tint = Color.White)
    }
}

// Compiled-form names of app.LiveStreamScreenContent.

typealias LocalKey = androidx.compose.runtime.CompositionLocal<Any?>
/**
 * These names resolve to the Compose types themselves, so values pass between them and the library
 * types without conversion.
 */
typealias DensityInfo = androidx.compose.ui.unit.Density
typealias ViewConfig = androidx.compose.ui.platform.ViewConfiguration
typealias ColumnLayoutScope = ColumnScope
typealias BoxLayoutScope = BoxScope
typealias RowLayoutScope = RowScope
typealias ShapeValue = Shape

/**
 * Each returns the composition local object, not its current value; reading the value still needs
 * a composer.
 */
object CompositionLocals {
    fun localDensity() = LocalDensity
    fun localLayoutDirection() = LocalLayoutDirection
    fun localViewConfiguration() = LocalViewConfiguration
}

/** The layout node's factory and setters (o.ComposeUiNode) as the screen content names them. */
object LayoutNodes {
    /**
     * Each returns one of ComposeUiNode's shared node factory or setter values unchanged; nothing
     * is created or set here.
     */
    object Setters {
        fun factory() = ComposeUiNode.Constructor
        fun measurePolicySetter() = ComposeUiNode.SetMeasurePolicy
        fun densitySetter() = ComposeUiNode.SetDensity
        fun layoutDirectionSetter() = ComposeUiNode.SetLayoutDirection
        fun viewConfigurationSetter() = ComposeUiNode.SetViewConfiguration
    }
}

object Arrangements {
    fun top(): Arrangement.Vertical = Arrangement.Top
    fun start(): Arrangement.Horizontal = Arrangement.Start
}

object RowLayouts {
    /**
     * Forwards the arrangement, alignment and composer unchanged.
     */
    fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer): MeasurePolicy =
        o.rowMeasurePolicy(arrangement, alignment, composer)
}

object BoxLayouts {
    /**
     * Forwards to LayoutScopeBridge with a changed flag of 0.
     */
    fun rememberBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy =
        LayoutScopeBridge.rememberBoxMeasurePolicy(alignment, propagateMinConstraints, composer, 0)
}

object ColumnScopeImpl {
    /**
     * A getter, so every read asks LayoutScopeBridge again instead of keeping one scope.
     */
    val INSTANCE: ColumnScope get() = LayoutScopeBridge.columnScope()
}

object BoxScopeImpl {
    val INSTANCE: BoxScope get() = LayoutScopeBridge.boxScope()
}

object RowScopeImpl {
    val INSTANCE: RowScope get() = LayoutScopeBridge.rowScope()
}

/** ColumnScope's Modifier.weight and BoxScope's Modifier.align with the modifier first. */
fun ColumnScope.weight(modifier: Modifier, weight: Float, fill: Boolean): Modifier = with(this) { modifier.weight(weight, fill) }
/**
 * weight and align are members of their layout scope, so these extensions enter the scope with
 * `with` to reach them while taking the modifier as a plain first argument.
 */
fun BoxScope.align(modifier: Modifier, alignment: Alignment): Modifier = with(this) { modifier.align(alignment) }

/** A dp value as its float. */
object Dimensions {
    /**
     * Returns its argument unchanged; callers work with a raw float where Compose would use Dp.
     */
    fun dp(value: Float): Float = value
}

object AspectRatioModifiers {
    fun aspectRatio(modifier: Modifier, ratio: Float): Modifier = modifier.aspectRatio(ratio)
}

object BackgroundModifiers {
    /**
     * Color(ULong) takes Compose's packed colour value, not an ARGB int. toULong keeps the Long's
     * bits as they are, so the Long must already be in that packed form.
     */
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)
}

object ComposeHelpers {
    /**
     * Both forward to ComposeSupport with the caller's composer.
     */
    fun composableLambda(composer: Composer, key: Int, block: Any): ComposableLambda = ComposeSupport.composableLambda(composer, key, block)
    fun painterResource(id: Int, composer: Composer): Painter = ComposeSupport.loadPainter(id, composer)
}

object IconButtons {
    /** material IconButton(onClick, modifier, enabled, interactionSource, content); defaults bits 1-3. */
    fun iconButton(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, interactionSource: Any?,
                   content: Function2<Any?, Any?, Unit>, composer: Composer, changed: Int, defaults: Int) = run(composer) {
        // A null modifier falls back to the plain Modifier. enabled is treated as true whenever
        // the defaults mask has the 4 bit set, whatever value was passed. The content lambda is
        // invoked with the current composer and a flag of 0.
        androidx.compose.material.IconButton(onClick = onClick, modifier = modifier ?: Modifier,
            enabled = defaults and 4 != 0 || enabled) { content(currentComposer, 0) }
    }
}

object IconViews {
    /**
     * Passes every argument, including both flag ints, straight through to o.Icon.
     */
    fun icon(painter: Painter, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        o.Icon(painter, description, modifier, tint, composer, changed, defaults)
}
