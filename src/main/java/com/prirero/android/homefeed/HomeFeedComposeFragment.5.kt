package com.prirero.android.homefeed

import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.BlocksListNavDoc
import compose.BackPressEffect
import compose.BackgroundModifiers
import compose.BasicShapes
import compose.BoxLayout
import compose.ColorValue
import compose.ComposeHelpers
import compose.CompositionLocalKey
import compose.ContentAlignment
import compose.DerivedStates
import compose.Dimensions
import compose.FocusHandle
import compose.FocusModifiers
import compose.FocusTarget
import compose.HorizontalArrangements
import compose.IconViews
import compose.ImeActions
import compose.KeyboardCallbacks
import compose.KeyboardLocal
import compose.KeyboardSettings
import compose.LayoutObservers
import compose.ModifierMaterializer
import compose.NodeApplier
import compose.NodeUpdater
import compose.NodeUpdates
import compose.PaddingModifiers
import compose.ReadableState
import compose.RoundedShapes
import compose.RowContentScope
import compose.RowLayout
import compose.RowScopeHolder
import compose.ScreenDensity
import compose.SizeModifiers
import compose.SolidBrush
import compose.TextAppearance
import compose.TextInputs
import compose.TextViews
import compose.Toolbars
import compose.TouchConfiguration
import compose.UiBrush
import compose.UiComposer
import compose.UiLocals
import compose.UiModifier
import compose.UiNode
import compose.UiShape
import compose.ValueState
import compose.VisibilityAnimations
import compose.VisibilityTransitions

/**
 * Fragment for the home feed; CollapsingToolbar shows a title toolbar normally and a search row
 * while viewModel.isSearching is true.
 */
class HomeFeedComposeFragment() : NavFrg<BlocksListNavDoc>() {

    /**
     * Each call to this function opens and closes its own restart group.
     */
    private fun CollapsingToolbar(
        progress: Float,
        toolbarSize: ValueState<Float>,
        viewModel: BlocksListStateHolder,
        focusTarget: FocusTarget,
        parentComposer: UiComposer,
        changed: Int
    ) {
        // Both branches below must leave the group stack balanced so that endRestartGroup closes
        // exactly this group.
        val composer = parentComposer.startRestartGroup(1638321316)
        // The two branches use different replaceable group keys, so flipping isSearching swaps one
        // subtree for the other instead of reusing nodes between them.
        if (!viewModel.isSearching) {
            composer.startReplaceableGroup(1638324994)
            val themeHelper: ThemeHelper = this.themeHelper
            // Theme colors are ARGB ints; shifting left by 32 places them in the upper half of the
            // 64-bit color value.
            Toolbars.titleToolbar(
                title,
                ColorValue.box(
                    ColorValue.fromBits(
                        themeHelper.getColor(
                            themeHelper.styleColors.default.path("navigation_bar").path("background_color").asText(),
                            -1
                        ).toLong() shl 32
                    )
                ),
                ColorValue.box(ColorValue.fromBits(this.themeHelper.getForegroundColor().toLong() shl 32)),
                if (hasNavIcon) {
                    { NavHostFragment.findNavController(this).`MediaBrowserCompat$ItemReceiver`() }
                } else null,
                0.0f,
                null,
                composer,
                0,
                48
            )
            composer.endReplaceableGroup()
        } else {
            // Search mode: search icon, query field and placeholder laid out in a row
            composer.startReplaceableGroup(1638321544)
            val keyboard = KeyboardLocal.current(composer)
            val focusManager = composer.consume(UiLocals.localFocusManager() as CompositionLocalKey) as FocusHandle
            composer.startReplaceableGroup(-492369756)
            // The empty sentinel means nothing was remembered yet, so the focus state starts as
            // false once and then survives recompositions.
            var focusedState = composer.rememberedValue()
            if (focusedState === UiComposer.Companion.empty()) {
                val step = branchState + 39
                branchSeed = step % 128
                val parity = step % 2
                focusedState = ComposeHelpers.mutableStateOf(false, null)
                composer.updateRememberedValue(focusedState)
            }
            composer.endReplaceableGroup()
            val isFocused = focusedState as ValueState<Boolean>
            composer.startReplaceableGroup(1157296644)
            val focusChanged = composer.changed(isFocused)
            var elementsColorCalculation = composer.rememberedValue()
            // The color calculation is rebuilt only when the isFocused state object changes or
            // none is remembered yet.
            if (focusChanged || elementsColorCalculation === UiComposer.Companion.empty()) {
                elementsColorCalculation = `HomeFeedComposeFragment$CollapsingToolbar$elementsColor$2$1`(isFocused)
                composer.updateRememberedValue(elementsColorCalculation)
            }
            composer.endReplaceableGroup()
            // derivedStateOf lets readers of elementsColor recompose only when the computed color
            // changes, not on every read of isFocused.
            val elementsColor = DerivedStates.derivedStateOf(elementsColorCalculation as Function0<*>)
            // The back-press handler takes its enabled flag from the current focus value and its
            // action from focusManager.
            BackPressEffect.handle(
                `CollapsingToolbar_Kz89ssw$lambda_10`(isFocused),
                `HomeFeedComposeFragment$CollapsingToolbar$1`(focusManager),
                composer,
                0,
                0
            )
            val verticalAlignment = ContentAlignment.Companion.rowVerticalAlignment()
            val rowModifier = SizeModifiers.fillWidth(UiModifier.Empty as UiModifier)
            composer.startReplaceableGroup(1157296644)
            val sizeChanged = composer.changed(toolbarSize)
            var sizeListener = composer.rememberedValue()
            // The existing listener is kept only when toolbarSize is unchanged and a listener was
            // already remembered; otherwise a new one is created and stored.
            run {
                if (!sizeChanged) {
                    val step = branchSeed + 37
                    branchState = step % 128
                    val parity = step % 2
                    if (sizeListener !== UiComposer.Companion.empty()) {
                        return@run
                    }
                }
                sizeListener = `HomeFeedComposeFragment$CollapsingToolbar$2$1`(toolbarSize)
                composer.updateRememberedValue(sizeListener)
                val step = branchSeed + 105
                branchState = step % 128
                val parity = step % 2
            }
            composer.endReplaceableGroup()
            // progress is passed straight through as the row height, and the onSizeChanged
            // listener reports into toolbarSize.
            val measuredRowModifier = SizeModifiers.height(
                LayoutObservers.onSizeChanged(rowModifier, sizeListener as Function1<*, *>),
                progress
            )
            val themeHelper: ThemeHelper = this.themeHelper
            val paddedRowModifier = PaddingModifiers.padding(
                BackgroundModifiers.background(
                    measuredRowModifier,
                    ColorValue.fromBits(
                        themeHelper.getColor(
                            themeHelper.styleColors.default.path("navigation_bar").path("background_color").asText(),
                            -1
                        ).toLong() shl 32
                    ),
                    BasicShapes.rectangle()
                ),
                Dimensions.dp(16.0f),
                Dimensions.dp(8.0f)
            )
            // This background sits inside the padding, so the 0.4 alpha field (1.0 while focused)
            // never covers the toolbar color around it.
            val rowBackgroundModifier = BackgroundModifiers.background(
                paddedRowModifier,
                ColorValue.copyWithAlpha(
                    ColorValue.defaultColor(),
                    if (`CollapsingToolbar_Kz89ssw$lambda_10`(isFocused)) 1.0f else 0.4f
                ),
                RoundedShapes.of(Dimensions.dp(4.0f)) as UiShape
            )
            composer.startReplaceableGroup(693286680)
            val rowPolicy = RowLayout.rowMeasurePolicy(HorizontalArrangements.start(), verticalAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(UiLocals.localDensity() as CompositionLocalKey) as ScreenDensity
            val layoutDirection = composer.consume(UiLocals.localLayoutDirection() as CompositionLocalKey) as LayoutDirection
            val viewConfiguration = composer.consume(UiLocals.localViewConfiguration() as CompositionLocalKey) as TouchConfiguration
            val rowNodeFactory = UiNode.Companion.nodeFactory()
            val rowContent = ModifierMaterializer.materializerOf(rowBackgroundModifier)
            // Throws IllegalStateException with "Invalid applier" if the composer is not driving
            // UiNode trees.
            check(composer.applier is NodeApplier) { "Invalid applier" }
            composer.startReusableNode()
            // On first insertion a new node is created; on later passes the node already in the
            // slot table is reused.
            if (composer.inserting) {
                composer.createNode(rowNodeFactory)
            } else {
                composer.useNode()
            }
            // Node properties are set while reusing is disabled and re-enabled straight after,
            // before the modifier content runs.
            composer.disableReusing()
            NodeUpdates.set(composer, rowPolicy, UiNode.Companion.measurePolicySetter())
            NodeUpdates.set(composer, density, UiNode.Companion.densitySetter())
            NodeUpdates.set(composer, layoutDirection, UiNode.Companion.layoutDirectionSetter())
            NodeUpdates.set(composer, viewConfiguration, UiNode.Companion.viewConfigurationSetter())
            composer.enableReusing()
            // The materialized modifier chain is applied only after the measure policy and locals
            // are set on the node.
            rowContent.invoke(NodeUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)
            val rowScope = RowScopeHolder.instance as RowContentScope
            val iconModifier = PaddingModifiers.paddingDefault(
                UiModifier.Empty as UiModifier,
                Dimensions.dp(8.0f),
                0.0f,
                0.0f,
                0.0f,
                14
            )
            val iconTint = `CollapsingToolbar_Kz89ssw$lambda_13`(elementsColor)
            IconViews.icon(
                ComposeHelpers.painterResource(com.prirero.givdemo15.R.drawable.ic_search, composer),
                null,
                iconModifier,
                iconTint,
                composer,
                440,
                0
            )
            val boxAlignment = ContentAlignment.Companion.boxContentAlignment()
            val boxPaddedModifier = PaddingModifiers.padding(
                SizeModifiers.fillMaxWidth(UiModifier.Empty as UiModifier),
                Dimensions.dp(8.0f),
                Dimensions.dp(0.0f)
            )
            // The weight fill flag depends on parity: with branchSeed 0, weightStep is 37 (odd)
            // and fill is true; with branchSeed 1 it is 38 and fill is false.
            val weightStep = branchSeed + 37
            branchState = weightStep % 128
            val boxModifier = rowScope.weight(boxPaddedModifier, 1.0f, weightStep % 2 != 0)
            val nextStep = branchSeed + 7
            branchState = nextStep % 128
            val nextParity = nextStep % 2
            composer.startReplaceableGroup(733328855)
            val boxPolicy = BoxLayout.boxMeasurePolicy(boxAlignment, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val boxDensity = composer.consume(UiLocals.localDensity() as CompositionLocalKey) as ScreenDensity
            val boxLayoutDirection = composer.consume(UiLocals.localLayoutDirection() as CompositionLocalKey) as LayoutDirection
            val boxViewConfiguration = composer.consume(UiLocals.localViewConfiguration() as CompositionLocalKey) as TouchConfiguration
            val boxNodeFactory = UiNode.Companion.nodeFactory()
            val boxContent = ModifierMaterializer.materializerOf(boxModifier)
            check(composer.applier is NodeApplier) { "Invalid applier" }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(boxNodeFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            NodeUpdates.set(composer, boxPolicy, UiNode.Companion.measurePolicySetter())
            NodeUpdates.set(composer, boxDensity, UiNode.Companion.densitySetter())
            NodeUpdates.set(composer, boxLayoutDirection, UiNode.Companion.layoutDirectionSetter())
            NodeUpdates.set(composer, boxViewConfiguration, UiNode.Companion.viewConfigurationSetter())
            composer.enableReusing()
            boxContent.invoke(NodeUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-2137368960)
            val textStyle = TextAppearance.copy(
                composer.consume(TextViews.localTextStyle() as CompositionLocalKey) as TextAppearance,
                `CollapsingToolbar_Kz89ssw$lambda_13`(elementsColor), 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                null, null, null, null, 0L, null, 262142
            )
            // The text field is limited to a height between 0dp and 56dp.
            val textFieldModifier = SizeModifiers.heightIn(
                SizeModifiers.fillMaxWidth(UiModifier.Empty as UiModifier),
                Dimensions.dp(0.0f),
                Dimensions.dp(56.0f)
            )
            composer.startReplaceableGroup(1157296644)
            val focusStateChanged = composer.changed(isFocused)
            var focusListener = composer.rememberedValue()
            // The focus listener is rebuilt when the isFocused state object changes, so it always
            // writes to the current state.
            if (focusStateChanged || focusListener === UiComposer.Companion.empty()) {
                focusListener = `HomeFeedComposeFragment$CollapsingToolbar$3$1$1$1`(isFocused)
                composer.updateRememberedValue(focusListener)
            }
            composer.endReplaceableGroup()
            val focusedModifier = FocusModifiers.onFocusChanged(textFieldModifier, focusListener as Function1<*, *>)
            val query = (viewModel.searchQuery as ReadableState<*>).value as String
            val cursorColor = SolidBrush(`CollapsingToolbar_Kz89ssw$lambda_13`(elementsColor), 0.toByte())
            // The IME shows a search action; KeyboardCallbacks receives the handler that gets
            // keyboard, focusTarget and viewModel as its first argument.
            val keyboardOptions = KeyboardSettings.withImeAction(KeyboardSettings.defaults(), ImeActions.searchAction())
            val keyboardActions = KeyboardCallbacks(
                `HomeFeedComposeFragment$CollapsingToolbar$3$1$2`(keyboard, focusTarget, viewModel),
                null, null, null, null, null, 62
            )
            val onQueryChanged = `HomeFeedComposeFragment$CollapsingToolbar$3$1$3`(viewModel) as (String) -> Unit
            TextInputs.basicTextField(
                query, onQueryChanged, focusedModifier, false, false, textStyle, null, null, null, keyboardOptions,
                keyboardActions, true, 1, null, null, 0L, null, cursorColor as UiBrush, composer, 0, 432, 123352
            )
            // Placeholder while the query is empty and the field is not focused
            if (((viewModel.searchQuery as ReadableState<*>).value as String).length == 0
                && !`CollapsingToolbar_Kz89ssw$lambda_10`(isFocused)
            ) {
                composer.startReplaceableGroup(1868183928)
                TextViews.text(
                    "Search", null, `CollapsingToolbar_Kz89ssw$lambda_13`(elementsColor), 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, null, null, composer, 6, 64, 65530
                )
                composer.endReplaceableGroup()
            } else {
                // The empty group keeps the group structure at this position the same whether or
                // not the placeholder is shown.
                composer.startReplaceableGroup(1868184013)
                composer.endReplaceableGroup()
            }
            // These closes mirror the opens in reverse: the two content groups of the box, then
            // its node, then the box's two outer groups.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // The animated content is shown only while the query is non-empty and plays the enter
            // and exit transitions when that changes.
            VisibilityAnimations.animatedVisibility(
                rowScope,
                ((viewModel.searchQuery as ReadableState<*>).value as String).length > 0,
                null,
                VisibilityTransitions.enter(),
                VisibilityTransitions.exit(),
                null,
                ComposeHelpers.composableLambda(
                    composer,
                    -819900367,
                    `HomeFeedComposeFragment$CollapsingToolbar$3$2`(keyboard, focusTarget, viewModel, elementsColor)
                ) as Function3<*, *, *, *>,
                composer,
                1600518,
                18
            )
            // These close the row in reverse order of opening: its content groups, its node, its
            // outer groups, then the search-branch group.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
        // A null scope means nothing read here can trigger a restart, so no update lambda is
        // registered.
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            // Re-runs this function with a new composer on recomposition
            restartScope.updateScope { nextComposer: Any?, _: Any? ->
                CollapsingToolbar(progress, toolbarSize, viewModel, focusTarget, nextComposer as UiComposer, changed or 1)
            }
        }
    }

    /**
     * branchState is always set to (branchSeed + offset) % 128, so with non-negative inputs it
     * stays within 0..127.
     */
    companion object {
        private var sharedFlag = false
        private var sharedValue = 0

        // Branch counters updated along the composition paths
        @JvmField
        internal var branchSeed = 0

        @JvmField
        internal var branchState = 0
    }
}
