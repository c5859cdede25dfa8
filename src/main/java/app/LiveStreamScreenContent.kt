/*
 * Builds the live stream screen body during composition: it reads the shared screen state and UI
 * state and emits layout nodes through the Composer passed to invoke. The orientation flag picks
 * one of two layouts. One is a row with the player and interaction panel weighted side by side,
 * inside a box that also draws the session info and tab overlays. The other is a column with the
 * player at a fixed aspect ratio above a panel that takes the remaining height. After either
 * layout, a status overlay may appear, a back button is emitted, and a viewer count badge is added
 * when viewer data exists and no overlay items were given.
 */
@file:OptIn(InternalComposeApi::class)

package app

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import app.LayoutNodes as UiNode
import o.LayoutMaterializer

import o.ColorValues
import o.color
import o.white
import o.Translations as Translator
import android.net.Uri
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.givdemo15.R
import kotlin.jvm.internal.Lambda

// Content of the live stream screen: player and interaction panel, either side by side or stacked,
// followed by the status overlay, the back button and the viewer count badge.
internal class LiveStreamScreenContent(
    private val screenState: LiveStreamScreenState,
    private val uiState: LiveStreamContract.UiState,
    private val overlayScope: OverlayBoxScope,
    private val changed: Int,
    private val onBackClick: () -> Unit,
    private val overlayItems: List<OverlayItem>?,
    private val tabs: List<PanelTab>,
    private val onSendMessage: (String) -> Unit,
    private val changed1: Int,
    private val layoutDirection: LayoutDirectionState,
    private val onFullscreenChange: (Boolean) -> Unit,
    private val onPlay: () -> Unit,
    private val onPause: () -> Unit,
    private val onRetry: () -> Unit,
    private val onVote: (String, Boolean) -> Unit,
    private val onOpenUri: (Uri) -> Unit,
    private val onSendReaction: (String) -> Unit,
    private val onSendQuestion: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val translator: Translator,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * The runtime calls this with the Composer as p1 and the caller's change mask as p2. The
     * result is Unit, and all output happens as side effects on the composer.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be a Composer; any other value fails this cast with a ClassCastException.
        val composer = p1 as Composer
        // When p2 masked with 0xb equals 2 and the composer is skipping, nothing is re-emitted and
        // the composer jumps past this group, so the previous output stays in place.
        if ((((p2 as Number).toInt() and 0xb) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Either flag lets the player take the whole available area
            val hasError = (screenState.errorState as ObservableValue).getValue() as Boolean ||
                (screenState.playerErrorState as ObservableValue).getValue() as Boolean
            // The row layout is chosen whenever portraitState holds false. Each branch opens its
            // own outer group key, so switching orientation replaces the subtree instead of
            // matching nodes from the other shape.
            if (!((screenState.portraitState as ObservableValue).getValue() as Boolean)) {
                // Side by side: player and interaction panel in a row, overlays on top
                composer.startReplaceableGroup(945117305)
                // The outermost column fills the whole space and holds the box that stacks the
                // overlays on the row.
                val columnModifier = SizeModifiers.fillMaxSize(UiModifier.EMPTY as UiModifier)
                composer.startReplaceableGroup(-483455358)
                // The column measures its children top to bottom, aligned to the start edge.
                val columnPolicy = ColumnLayouts.columnMeasurePolicy(
                    Arrangements.top(),
                    UiAlignment.Defaults.start(),
                    composer
                )
                composer.startReplaceableGroup(-1323940314)
                // Density, layout direction and view configuration are read from composition
                // locals and copied onto the node below, so the node follows the ambient values at
                // its place in the tree.
                val density = composer.consume(CompositionLocals.localDensity() as LocalKey) as DensityInfo
                val direction = composer.consume(CompositionLocals.localLayoutDirection() as LocalKey) as LayoutDirection
                val viewConfig = composer.consume(CompositionLocals.localViewConfiguration() as LocalKey) as ViewConfig
                val nodeFactory = UiNode.Setters.factory()
                val materializer = LayoutMaterializer.materializerOf(columnModifier)
                // Nodes can only be emitted through a NodeApplier; with any other applier this
                // throws IllegalStateException before the node is started.
                if (composer.currentApplier() !is NodeApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                // On first composition, when inserting, a fresh node is built from the factory. On
                // recomposition, the node already in this slot is reused and only its properties
                // are updated.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                // The four setters below run with reusing turned off. NodeUpdater.set applies each
                // value through its paired setter, in the same order used for every node in this
                // method.
                composer.disableReusing()
                NodeUpdater.set(composer, columnPolicy, UiNode.Setters.measurePolicySetter())
                NodeUpdater.set(composer, density, UiNode.Setters.densitySetter())
                NodeUpdater.set(composer, direction, UiNode.Setters.layoutDirectionSetter())
                NodeUpdater.set(composer, viewConfig, UiNode.Setters.viewConfigurationSetter())
                composer.enableReusing()
                // The materializer applies the column's modifier to the node after its properties
                // are set.
                materializer(SkippableNodeUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-1163856341)
                val columnScope = ColumnScopeImpl.INSTANCE as ColumnLayoutScope
                // Index of the last primary tab
                var selectedTabIndex = 0
                // For example, tabs of [Primary, a non-primary tab, Primary] give 2, while an
                // empty list or one with no primary tab leaves 0.
                tabs.forEachIndexed { index, tab ->
                    if (tab is PanelTab.Primary) {
                        selectedTabIndex = index
                    }
                }
                val boxModifier = SizeModifiers.fillMaxSize(UiModifier.EMPTY as UiModifier)
                composer.startReplaceableGroup(733328855)
                // The box lets the row and the two overlays below share one area, with children
                // placed from the top start corner.
                val boxPolicy = BoxLayouts.rememberBoxMeasurePolicy(UiAlignment.Defaults.topStart(), false, composer)
                composer.startReplaceableGroup(-1323940314)
                val density2 = composer.consume(CompositionLocals.localDensity() as LocalKey) as DensityInfo
                val direction2 = composer.consume(CompositionLocals.localLayoutDirection() as LocalKey) as LayoutDirection
                val viewConfig2 = composer.consume(CompositionLocals.localViewConfiguration() as LocalKey) as ViewConfig
                val nodeFactory2 = UiNode.Setters.factory()
                val materializer2 = LayoutMaterializer.materializerOf(boxModifier)
                if (composer.currentApplier() !is NodeApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory2)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                NodeUpdater.set(composer, boxPolicy, UiNode.Setters.measurePolicySetter())
                NodeUpdater.set(composer, density2, UiNode.Setters.densitySetter())
                NodeUpdater.set(composer, direction2, UiNode.Setters.layoutDirectionSetter())
                NodeUpdater.set(composer, viewConfig2, UiNode.Setters.viewConfigurationSetter())
                composer.enableReusing()
                materializer2(SkippableNodeUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-2137368960)
                val boxScope = BoxScopeImpl.INSTANCE as BoxLayoutScope
                // The row fills the box and holds the player and the interaction panel side by
                // side.
                val rowModifier = SizeModifiers.fillMaxSize(UiModifier.EMPTY as UiModifier)
                composer.startReplaceableGroup(693286680)
                val rowPolicy = RowLayouts.rowMeasurePolicy(
                    Arrangements.start(),
                    UiAlignment.Defaults.top(),
                    composer
                )
                composer.startReplaceableGroup(-1323940314)
                val density3 = composer.consume(CompositionLocals.localDensity() as LocalKey) as DensityInfo
                val direction3 = composer.consume(CompositionLocals.localLayoutDirection() as LocalKey) as LayoutDirection
                val viewConfig3 = composer.consume(CompositionLocals.localViewConfiguration() as LocalKey) as ViewConfig
                val nodeFactory3 = UiNode.Setters.factory()
                val materializer3 = LayoutMaterializer.materializerOf(rowModifier)
                if (composer.currentApplier() !is NodeApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory3)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                NodeUpdater.set(composer, rowPolicy, UiNode.Setters.measurePolicySetter())
                NodeUpdater.set(composer, density3, UiNode.Setters.densitySetter())
                NodeUpdater.set(composer, direction3, UiNode.Setters.layoutDirectionSetter())
                NodeUpdater.set(composer, viewConfig3, UiNode.Setters.viewConfigurationSetter())
                composer.enableReusing()
                materializer3(SkippableNodeUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-678309503)
                val rowScope = RowScopeImpl.INSTANCE as RowLayoutScope
                // With an error the player gets fillMaxSize. Otherwise it takes weight 0.66
                // against the panel's 0.34; for example, a 1000 px row gives about 660 px to the
                // player and 340 px to the panel.
                val playerModifier = if (hasError) {
                    SizeModifiers.fillMaxSize(UiModifier.EMPTY as UiModifier)
                } else {
                    rowScope.weight(SizeModifiers.fillMaxHeight(UiModifier.EMPTY as UiModifier), 0.66f, true)
                }
                // The caller's masks are shifted and masked so that bits for the values forwarded
                // to PlayerPane land where PlayerPane expects them. The same expression is
                // repeated in the column branch, so reordering either parameter list means
                // changing both masks.
                val changedHigh = changed shr 12
                PlayerPane.content(
                    playerModifier, uiState, screenState, onFullscreenChange, onPlay, onPause,
                    onRetry, composer,
                    (changedHigh and 0x70000) or ((changed and 0x380) or 0x40 or (changedHigh and 0x1c00) or (changedHigh and 0xe000)) or ((changed1 shl 18) and 0x380000)
                )
                // The panel keeps its 0.34 weight whether or not there is an error.
                val panelModifier = rowScope.weight(SizeModifiers.fillMaxHeight(UiModifier.EMPTY as UiModifier), 0.34f, true)
                val changed1High = changed1 shl 12
                val changed1Low = changed1 shr 3
                // Receives two change masks plus a trailing 0. Both masks draw bits from changed
                // and changed1, because the panel's arguments come from both groups of constructor
                // values.
                InteractionPanel.content(
                    panelModifier, uiState.sessionInfo, uiState.content, uiState.isLive, screenState,
                    layoutDirection, onVote, onOpenUri, onSendReaction, onSendMessage, onSendQuestion,
                    onDismiss, tabs, composer,
                    (changed1High and 0x70000000) or (((changed shl 6) and 0xe000) or 0x240 or (0x380000 and changed) or (0x1c00000 and changed1High) or (0xe000000 and changed1High)),
                    (changed1Low and 0xe) or 0x200 or (changed1Low and 0x70), 0
                )
                // Closes the row's inner groups, then its node, then its outer groups, in reverse
                // of the order they were opened. A missing or extra end here misaligns every group
                // that follows.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // Pinned to the bottom center of the box with 120dp symmetric horizontal padding
                // and none vertically; on a 600dp wide box it spans the middle 360dp.
                val sessionInfoModifier = PaddingModifiers.paddingSymmetric(
                    boxScope.align(UiModifier.EMPTY as UiModifier, UiAlignment.Defaults.bottomCenter()),
                    Dimensions.dp(120.0f), Dimensions.dp(0.0f)
                )
                // These mask bits are shared by both overlays and come from changed shifted right
                // by 3.
                val overlayFlags = ((changed shr 3) and 0x70) or 0x200
                // Emitted after the row, so it is placed over the player and panel in the box's
                // stacking order.
                SessionInfoOverlay.content(
                    sessionInfoModifier, screenState, uiState.sessionInfo, onSendMessage, columnScope, composer,
                    ((changed1 shr 6) and 0x1c00) or overlayFlags or 0x6000
                )
                // Uses the same bottom-center position and 120dp side padding as the session info
                // overlay, and receives the selectedTabIndex found by the scan above.
                TabOverlay.content(
                    PaddingModifiers.paddingSymmetric(
                        boxScope.align(UiModifier.EMPTY as UiModifier, UiAlignment.Defaults.bottomCenter()),
                        Dimensions.dp(120.0f), Dimensions.dp(0.0f)
                    ), screenState,
                    uiState.content, layoutDirection, selectedTabIndex, columnScope, composer, overlayFlags or 0x30000
                )
                // Unwinds in this order: the box's inner groups, the box node, the box's outer
                // groups, the column's inner groups, the column node, the column's outer groups,
                // and finally the branch group.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                // Stacked: player above the interaction panel
                composer.startReplaceableGroup(945121228)
                // The column branch has no box, so the session info and tab overlays are not
                // emitted here.
                val columnModifier = SizeModifiers.fillMaxSize(UiModifier.EMPTY as UiModifier)
                composer.startReplaceableGroup(-483455358)
                val columnPolicy = ColumnLayouts.columnMeasurePolicy(
                    Arrangements.top(),
                    UiAlignment.Defaults.start(),
                    composer
                )
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(CompositionLocals.localDensity() as LocalKey) as DensityInfo
                val direction = composer.consume(CompositionLocals.localLayoutDirection() as LocalKey) as LayoutDirection
                val viewConfig = composer.consume(CompositionLocals.localViewConfiguration() as LocalKey) as ViewConfig
                val nodeFactory = UiNode.Setters.factory()
                val materializer = LayoutMaterializer.materializerOf(columnModifier)
                if (composer.currentApplier() !is NodeApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                NodeUpdater.set(composer, columnPolicy, UiNode.Setters.measurePolicySetter())
                NodeUpdater.set(composer, density, UiNode.Setters.densitySetter())
                NodeUpdater.set(composer, direction, UiNode.Setters.layoutDirectionSetter())
                NodeUpdater.set(composer, viewConfig, UiNode.Setters.viewConfigurationSetter())
                composer.enableReusing()
                materializer(SkippableNodeUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-1163856341)
                val columnScope = ColumnScopeImpl.INSTANCE as ColumnLayoutScope
                // With an error the player fills the column. Otherwise it spans the full width at
                // a 1.77 width to height ratio; for example, 360dp wide gives about 203dp tall.
                val playerModifier = if (hasError) {
                    SizeModifiers.fillMaxSize(UiModifier.EMPTY as UiModifier)
                } else {
                    AspectRatioModifiers.aspectRatio(SizeModifiers.fillMaxWidth(UiModifier.EMPTY as UiModifier), 1.77f)
                }
                val changedHigh = changed shr 12
                PlayerPane.content(
                    playerModifier, uiState, screenState, onFullscreenChange, onPlay, onPause,
                    onRetry, composer,
                    (changedHigh and 0x70000) or ((changed and 0x380) or 0x40 or (changedHigh and 0x1c00) or (changedHigh and 0xe000)) or ((changed1 shl 18) and 0x380000)
                )
                // The panel has weight 1.0 and is the only weighted child, so it gets the height
                // left after the player is measured.
                val panelModifier = columnScope.weight(SizeModifiers.fillMaxWidth(UiModifier.EMPTY as UiModifier), 1.0f, true)
                val changed1High = changed1 shl 12
                val changed1Low = changed1 shr 3
                // Takes the same arguments and mask terms as in the row branch, in a different
                // order; OR ignores order, so the mask values are equal.
                InteractionPanel.content(
                    panelModifier, uiState.sessionInfo, uiState.content, uiState.isLive, screenState,
                    layoutDirection, onVote, onOpenUri, onSendReaction, onSendMessage, onSendQuestion,
                    onDismiss, tabs, composer,
                    ((changed shl 6) and 0xe000) or 0x240 or (0x380000 and changed) or (0x1c00000 and changed1High) or (0xe000000 and changed1High) or (changed1High and 0x70000000),
                    (changed1Low and 0xe) or 0x200 or (changed1Low and 0x70), 0
                )
                // Closes the column's two inner groups, its node, then its two outer groups and
                // the branch group, matching the five groups and one node opened in this branch.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            // The status overlay shows when errorState is true, or when the stream is live, the
            // message is empty and the overlay is not dismissed. For example, live with message
            // "", not dismissed and no error shows it, while a non-empty message with no error
            // hides it.
            if (!((screenState.errorState as ObservableValue).getValue() as Boolean) &&
                (!uiState.isLive ||
                    ((screenState.messageState as ObservableValue).getValue() as String).length != 0 ||
                    (screenState.overlayDismissedState as ObservableValue).getValue() as Boolean)
            ) {
                // An empty group under its own key keeps this case's slot apart from the shown
                // case, so toggling the overlay swaps whole groups.
                composer.startReplaceableGroup(945123786)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(945123464)
                // Centered in the overlay scope. The boolean argument is true only when
                // streamState equals PUBLISHED; a null streamState compares false.
                StreamStatusOverlay.content(
                    overlayScope.align(UiModifier.EMPTY as UiModifier, UiAlignment.Defaults.center()),
                    screenState,
                    uiState.title,
                    LiveStream.State.PUBLISHED == uiState.streamState,
                    composer, (changed shr 3) and 0x70, 0
                )
                composer.endReplaceableGroup()
            }
            // The back button is emitted on every pass that is not skipped, after the overlays.
            // Its icon content is a composable lambda wrapping BackIconContent with the
            // translator, held under a fixed key.
            IconButtons.iconButton(
                onBackClick, null, false, null,
                ComposeHelpers.composableLambda(composer, -819900720, BackIconContent(translator)) as Function2<Any?, Any?, Unit>,
                composer,
                ((changed shr 15) and 0xe) or 0x6000, 14
            )
            // The badge appears only when no overlay items were passed and viewer data exists.
            if (overlayItems == null && uiState.viewers != null) {
                composer.startReplaceableGroup(945124157)
                // Prefers currentCount, falls back to totalCount, and uses 0 when both are null.
                // For example, current null and total 42 gives 42, and current 7 with total 42
                // gives 7.
                val viewerCount = (uiState.viewers.currentCount ?: uiState.viewers.totalCount)?.toInt() ?: 0
                // Anchored to the top end corner of the overlay scope with 8dp of padding on every
                // side.
                val badgePosition = PaddingModifiers.paddingAll(
                    overlayScope.align(UiModifier.EMPTY as UiModifier, UiAlignment.Defaults.topEnd()),
                    Dimensions.dp(8.0f)
                )
                // Black at 30% alpha
                val scrimColor = ColorValues.color((1291845632UL shl 32).toLong())
                // The order is 8dp padding, then the background in the theme's small shape, then
                // 5dp padding. The shaded area therefore sits 8dp in from the corner, and the icon
                // and text are inset 5dp inside it.
                val badgeModifier = PaddingModifiers.paddingAll(
                    BackgroundModifiers.background(
                        badgePosition,
                        scrimColor,
                        AppTheme.shapes(composer).small as ShapeValue
                    ),
                    Dimensions.dp(5.0f)
                )
                // The icon and count are centered vertically in the badge row.
                val rowAlignment = UiAlignment.Defaults.centerVertically()
                composer.startReplaceableGroup(693286680)
                val rowPolicy = RowLayouts.rowMeasurePolicy(Arrangements.start(), rowAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(CompositionLocals.localDensity() as LocalKey) as DensityInfo
                val direction = composer.consume(CompositionLocals.localLayoutDirection() as LocalKey) as LayoutDirection
                val viewConfig = composer.consume(CompositionLocals.localViewConfiguration() as LocalKey) as ViewConfig
                val nodeFactory = UiNode.Setters.factory()
                val materializer = LayoutMaterializer.materializerOf(badgeModifier)
                if (composer.currentApplier() !is NodeApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                NodeUpdater.set(composer, rowPolicy, UiNode.Setters.measurePolicySetter())
                NodeUpdater.set(composer, density, UiNode.Setters.densitySetter())
                NodeUpdater.set(composer, direction, UiNode.Setters.layoutDirectionSetter())
                NodeUpdater.set(composer, viewConfig, UiNode.Setters.viewConfigurationSetter())
                composer.enableReusing()
                materializer(SkippableNodeUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-678309503)
                // The eye drawable is loaded as a painter and drawn with a null content
                // description and a white tint.
                val eyePainter = ComposeHelpers.painterResource(R.drawable.ic_eye, composer)
                val description: String? = null
                IconViews.icon(eyePainter, description, null, ColorValues.white(), composer, 8, 4)
                // paddingWithDefaults receives 3dp as its first value and zeros for the rest,
                // which leaves space between the icon and the count.
                val textModifier = PaddingModifiers.paddingWithDefaults(
                    UiModifier.EMPTY as UiModifier,
                    Dimensions.dp(3.0f), 0.0f, 0.0f, 0.0f, 14
                )
                val textColor = ColorValues.white()
                // Shows the count in white; every other text option is passed as null, zero or
                // false.
                TextViews.text(
                    viewerCount.toString(), textModifier, textColor, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, null, null, composer, 48, 64, 65528
                )
                // Closes the badge row's groups and node, then the badge branch group.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                // An empty group for the no-badge case keeps its key apart from the badge branch.
                composer.startReplaceableGroup(945125294)
                composer.endReplaceableGroup()
            }
        }
        // Unit is returned because Function2 here is typed to give Any?.
        return Unit
    }
}
