/*
 * Builds an input bar: a surface holding a padded column whose first row has a text field and
 * either a send button, an indicator or nothing, and whose optional second row has a checkbox with
 * a label. The single entry point reads strings and colors from composition locals and keeps the
 * hint, the anonymous label and an anonymous flag across compositions. It emits each layout node
 * by hand with explicit group and node calls. Text and focus flow through QnaInputState, and the
 * send handler receives onSend, the state and the anonymous flag together. Every start call is
 * matched by an end call in reverse order, and the composer relies on that nesting to find its
 * stored slots.
 */
@file:OptIn(InternalComposeApi::class)

package app

import androidx.compose.runtime.InternalComposeApi
import o.ColorValues
import o.fromBits
import o.transparent
import androidx.compose.ui.unit.LayoutDirection
import o.ComposeUiNode as UiNode
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Arrangement as Arrangements
import androidx.compose.ui.Alignment as Alignments
import app.NodeApplier as Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density

/** Holds the live stream's Q&A input composable ([qnaInput]). */
class UploadTask {

    companion object {
        /**
         * The function skips when every argument matches the previous composition. Otherwise it
         * fills defaults, reads locals and emits the surface, then registers itself to re-run when
         * its scope is invalidated. Bits of defaults mark parameters to default: bit 0 is modifier
         * and bit 5 is forceShowOptions. Bits 1 to 4 only set dirty flags, because state, onSend
         * and the two booleans get no substitute value.
         */
        @JvmStatic
        fun qnaInput(
            modifier: Modifier?,
            state: QnaInputState,
            onSend: (String, Boolean) -> Unit,
            anonymousOptionEnabled: Boolean,
            showIndicator: Boolean,
            forceShowOptions: Boolean,
            parentComposer: Composer,
            changed: Int,
            defaults: Int
        ) {
            // Opens the restartable group that endRestartGroup at the bottom closes, so everything
            // emitted between them can be re-run on its own through the returned scope.
            val composer = parentComposer.startRestartGroup(1893012316)
            // Each parameter owns a three-bit slot in changed and dirty: modifier has bits 1 to 3,
            // state 4 to 6, onSend 7 to 9, anonymousOptionEnabled 10 to 12, showIndicator 13 to 15
            // and forceShowOptions 16 to 18. In each slot the lowest bit means unchanged and the
            // next bit means changed.
            val modifierDefault = defaults and 1
            var dirty: Int
            var currentModifier: Modifier?
            var forceShow = forceShowOptions
            // A defaulted modifier gets 6, which sets both low bits, and the skip test treats that
            // as unchanged. A caller that already filled the slot keeps its own bits, and a zero
            // slot is settled by asking the composer.
            if (modifierDefault != 0) {
                dirty = changed or 6
                currentModifier = modifier
            } else if ((changed and 0xe) == 0) {
                currentModifier = modifier
                // The composer compares modifier with the value it stored last time and answers 4
                // if it differs or 2 if it matches.
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                currentModifier = modifier
                dirty = changed
            }
            // The other slots follow the same pattern. For example, a new state object adds 32,
            // the same one adds 16, and a defaulted one adds 0x30.
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(state)) 32 else 16)
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(onSend)) 256 else 128)
            }
            if ((defaults and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changedBoolean(anonymousOptionEnabled)) 2048 else 1024)
            }
            if ((defaults and 0x10) != 0) {
                dirty = dirty or 0x6000
            } else if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composer.changedBoolean(showIndicator)) 16384 else 8192)
            }
            // Kept in its own variable because the real default for forceShowOptions is applied
            // only after the skip test, when the body runs.
            val forceShowDefault = defaults and 0x20
            if (forceShowDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x70000 and changed) == 0) {
                dirty = dirty or (if (composer.changedBoolean(forceShow)) 131072 else 65536)
            }
            // Nothing changed since the last composition.
            if ((dirty and 0x5b6db xor 0x12492) == 0 && composer.isSkipping()) {
                // Masking keeps bit 0 and the outer two bits of each slot, and the result must
                // equal the pattern with only each slot's lowest bit set. Worked example: all
                // slots unchanged give 2+16+128+1024+8192+65536 = 0x12492, so the xor is 0. If
                // state changed, its slot holds 32, which masks to 0, so the xor leaves 16 and the
                // body runs.
                composer.skipToGroupEnd()
            } else {
                // Defaults are resolved only here, so a skipped composition never computes them. A
                // defaulted modifier becomes full width.
                if (modifierDefault != 0) {
                    currentModifier = SizeModifiers.fillMaxWidth(Modifier)
                }
                // forceShow is a local copy, so the restart lambda below passes the resolved false
                // back when the caller used the default.
                if (forceShowDefault != 0) {
                    forceShow = false
                }
                // Strings and colors are consumed from composition locals, which ties this group
                // to the values those locals provide.
                val strings = composer.consume(LocalStrings.local()) as Strings
                val colors = composer.consume(LocalQnaColors.local()) as QnaColors
                // The hint is looked up once and stored in this group's slot. Later compositions
                // read the stored string instead of calling strings.get again.
                composer.startReplaceableGroup(-492369756)
                var hintValue = composer.rememberedValue()
                if (hintValue === Composer.Companion.empty()) {
                    hintValue = strings.get("qna.input.hint")
                    composer.updateRememberedValue(hintValue)
                }
                composer.endReplaceableGroup()
                val hint = hintValue as String
                // Uses the same caching as the hint, in a separate group, so each string has its
                // own slot.
                composer.startReplaceableGroup(-492369756)
                var anonymousLabelValue = composer.rememberedValue()
                if (anonymousLabelValue === Composer.Companion.empty()) {
                    anonymousLabelValue = strings.get("qna.input.anonymous")
                    composer.updateRememberedValue(anonymousLabelValue)
                }
                composer.endReplaceableGroup()
                val anonymousLabel = anonymousLabelValue as String
                val sendLabel = Composables.sendButtonLabel(composer)
                // The anonymous flag is created with no keys and an initializer from
                // NewAnonymousState. The same state object feeds the send handler and the checkbox
                // toggle below.
                val anonymous: MutableState<Boolean> = Saveables.rememberSaveable(
                    arrayOf<Any?>(), null, null, NewAnonymousState.INSTANCE, composer, 6
                )
                // The elevation, theme shape, first background color and default content color
                // configure the surface that wraps everything else.
                val elevation = Dimens.dp(8.0f)
                val shape: ShapeTypes.read = AppTheme.shapes(composer).surfaceShape
                val surfaceColor = colors.backgrounds[0].color
                val contentColor = ColorValues.defaultContent()
                // Only the modifier slot of dirty is forwarded to the surface, combined with fixed
                // flags for its other arguments.
                @Suppress("UNCHECKED_CAST")
                Composables.surface(
                    currentModifier, shape, surfaceColor, contentColor, null, elevation,
                    Composables.composableLambda(composer, -819895832, { innerComposer: Composer, innerChanged: Int ->
                        if ((innerChanged and 0xb xor 2) == 0 && innerComposer.isSkipping()) {
                            // The inner lambda has its own changed flags. It skips only when the
                            // bits under mask 0xb equal 2, meaning bit 0 and bit 3 are clear and
                            // bit 1 is set.
                            innerComposer.skipToGroupEnd()
                        } else {
                            // The column is padded by 8 dp, stacks its children from the top and
                            // aligns them to the start.
                            val paddedModifier = Paddings.padding(Modifier, Dimens.dp(8.0f))
                            innerComposer.startReplaceableGroup(-483455358)
                            val columnPolicy = ColumnPolicies.columnMeasurePolicy(
                                Arrangements.top(), Alignments.Companion.start(), innerComposer
                            )
                            innerComposer.startReplaceableGroup(-1323940314)
                            // Density, layout direction and view configuration are read for this
                            // node and written onto it below, so it lays out with the current
                            // locals.
                            val density = innerComposer.consume(Locals.density()) as Density
                            val layoutDirection = innerComposer.consume(Locals.layoutDirection()) as LayoutDirection
                            val viewConfiguration = innerComposer.consume(Locals.viewConfiguration()) as ViewConfiguration
                            val columnFactory = UiNode.Companion.factory()
                            val columnContent = Layouts.materializerOf(paddedModifier)
                            // Nodes can only be built with this applier type. Any other applier
                            // fails here with an IllegalStateException.
                            check(innerComposer.applier() is Applier) { "Invalid applier" }
                            innerComposer.startReusableNode()
                            // On first composition a new node is made from the factory. On later
                            // ones the existing node at this position is used again.
                            if (innerComposer.isInserting()) {
                                innerComposer.createNode(columnFactory)
                            } else {
                                innerComposer.useNode()
                            }
                            // Reuse is switched off while the node's properties are written and
                            // switched back on before its modifier and children are applied.
                            innerComposer.disableReusing()
                            Updaters.set(innerComposer, columnPolicy, UiNode.Companion.setMeasurePolicy())
                            Updaters.set(innerComposer, density, UiNode.Companion.setDensity())
                            Updaters.set(innerComposer, layoutDirection, UiNode.Companion.setLayoutDirection())
                            Updaters.set(innerComposer, viewConfiguration, UiNode.Companion.setViewConfiguration())
                            innerComposer.enableReusing()
                            // Applies the padded modifier to the column node through a skippable
                            // updater before its children are emitted.
                            columnContent.invoke(SkippableUpdater<UiNode>(innerComposer), innerComposer, 0)
                            innerComposer.startReplaceableGroup(2058660585)
                            innerComposer.startReplaceableGroup(-1163856341)
                            val inputRowModifier = SizeModifiers.fillMaxWidth(Modifier)
                            // Children in the first row are spaced 8 dp apart, and the row fills
                            // the column's width.
                            val inputRowArrangement = Arrangements.spacedBy(Dimens.dp(8.0f)) as Arrangements.Horizontal
                            innerComposer.startReplaceableGroup(693286680)
                            val inputRowPolicy = RowPolicies.rowMeasurePolicy(
                                inputRowArrangement, Alignments.Companion.top(), innerComposer
                            )
                            innerComposer.startReplaceableGroup(-1323940314)
                            val inputRowDensity = innerComposer.consume(Locals.density()) as Density
                            val inputRowDirection = innerComposer.consume(Locals.layoutDirection()) as LayoutDirection
                            val inputRowConfiguration = innerComposer.consume(Locals.viewConfiguration()) as ViewConfiguration
                            val inputRowFactory = UiNode.Companion.factory()
                            val inputRowContent = Layouts.materializerOf(inputRowModifier)
                            check(innerComposer.applier() is Applier) { "Invalid applier" }
                            innerComposer.startReusableNode()
                            if (innerComposer.isInserting()) {
                                innerComposer.createNode(inputRowFactory)
                            } else {
                                innerComposer.useNode()
                            }
                            innerComposer.disableReusing()
                            Updaters.set(innerComposer, inputRowPolicy, UiNode.Companion.setMeasurePolicy())
                            Updaters.set(innerComposer, inputRowDensity, UiNode.Companion.setDensity())
                            Updaters.set(innerComposer, inputRowDirection, UiNode.Companion.setLayoutDirection())
                            Updaters.set(innerComposer, inputRowConfiguration, UiNode.Companion.setViewConfiguration())
                            innerComposer.enableReusing()
                            inputRowContent.invoke(SkippableUpdater<UiNode>(innerComposer), innerComposer, 0)
                            innerComposer.startReplaceableGroup(2058660585)
                            innerComposer.startReplaceableGroup(-678309503)
                            val rowScope: RowScope = RowScopeInstance.INSTANCE
                            // The text field gets weight 1 with fill true, so it takes all the
                            // width left after the action slot.
                            val weightedModifier = rowScope.weight(Modifier, 1.0f, true)
                            // Remembered callbacks are rebuilt only when their inputs change.
                            innerComposer.startReplaceableGroup(1157296644)
                            // Focus and text handlers are rebuilt only when a different state
                            // object arrives. Otherwise the same function instances are passed
                            // down on every recomposition.
                            val stateChangedForFocus = innerComposer.changed(state)
                            var focusHandler = innerComposer.rememberedValue()
                            if (stateChangedForFocus || focusHandler === Composer.Companion.empty()) {
                                focusHandler = FocusChangeHandler(state)
                                innerComposer.updateRememberedValue(focusHandler)
                            }
                            innerComposer.endReplaceableGroup()
                            // Focus events go to the remembered handler built from state. The
                            // options row below reads state.focused.
                            val fieldModifier = FocusModifiers.onFocusChanged(
                                weightedModifier, focusHandler as Function1<Any?, Unit>
                            )
                            // The displayed text is read from state.text each time this lambda
                            // runs.
                            val text = state.text.value
                            // A 100 percent corner radius gives the field and the button fully
                            // rounded ends.
                            val fieldShape = RoundedShapes.percent(100)
                            val textColor = colors.contents[0].color
                            val fieldBackground = colors.backgrounds[1].color
                            val focusedIndicator = ColorValues.transparent()
                            val unfocusedIndicator = ColorValues.transparent()
                            // The focused and unfocused indicator colors are both transparent, so
                            // no indicator line is drawn in either focus state.
                            val fieldColors = InputDefaults.colors(
                                textColor, 0L, fieldBackground, 0L, 0L, focusedIndicator, unfocusedIndicator,
                                ColorValues.transparent(), 0L, innerComposer, 2096922
                            )
                            innerComposer.startReplaceableGroup(1157296644)
                            val stateChangedForText = innerComposer.changed(state)
                            var textHandler = innerComposer.rememberedValue()
                            if (stateChangedForText || textHandler === Composer.Companion.empty()) {
                                textHandler = TextChangeHandler(state)
                                innerComposer.updateRememberedValue(textHandler)
                            }
                            innerComposer.endReplaceableGroup()
                            // The hint composable receives the colors and the cached hint string.
                            // Text edits go to the remembered text handler.
                            TextInputs.textField(
                                text, textHandler as Function1<Any?, Unit>, fieldModifier, false,
                                false, null, null,
                                Composables.composableLambda(
                                    innerComposer, -819892364, HintContent(colors, hint)
                                ) as Function2<Composer, Int, Unit>, null,
                                null, false, null, null, null, true, 0, null,
                                fieldShape, fieldColors, innerComposer, 12582912,
                                24576, 114552
                            )
                            // The action slot is limited to the default icon size, centered
                            // vertically in the row and kept square by an aspect ratio of 1.
                            val sizedModifier = SizeModifiers.sizeIn(Modifier, IconSize.defaultSize())
                            val actionModifier = AspectRatios.aspectRatio(
                                rowScope.align(sizedModifier, Alignments.Companion.centerVertically()),
                                1.0f
                            )
                            // Non-empty text shows the send button. Empty text shows the indicator
                            // only when showIndicator is true; otherwise the slot stays empty.
                            // Each branch opens a group with its own key, and the empty branch
                            // still opens and closes one, so switching branches replaces that
                            // group without shifting the slots that follow.
                            if (state.text.value.isNotEmpty()) {
                                innerComposer.startReplaceableGroup(1009249759)
                                val buttonShape = RoundedShapes.percent(100)
                                val buttonColors = ButtonStyles.buttonColors(
                                    colors.accent, colors.onAccent, 0L, 0L, innerComposer, 12
                                )
                                innerComposer.startReplaceableGroup(1618982084)
                                // The send handler depends on three inputs. All three changed
                                // calls run before the test, so each one records its comparison.
                                // Any difference rebuilds the handler with the current onSend,
                                // state and anonymous flag.
                                val sendChanged = innerComposer.changed(onSend)
                                val stateChangedForSend = innerComposer.changed(state)
                                val anonymousChanged = innerComposer.changed(anonymous)
                                var sendHandler = innerComposer.rememberedValue()
                                if ((sendChanged or stateChangedForSend or anonymousChanged) ||
                                    sendHandler === Composer.Companion.empty()
                                ) {
                                    sendHandler = SendClickHandler(onSend, state, anonymous)
                                    innerComposer.updateRememberedValue(sendHandler)
                                }
                                innerComposer.endReplaceableGroup()
                                // A click runs the remembered send handler, and the label
                                // composable shows the send label.
                                Buttons.button(
                                    sendHandler as Function0<Unit>, actionModifier, false, null, null,
                                    buttonShape, null, buttonColors, null,
                                    Composables.composableLambda(
                                        innerComposer, -819893891, SendLabelContent(sendLabel)
                                    ) as Function3<RowScope, Composer, Int, Unit>,
                                    innerComposer, 805306368, 348
                                )
                                innerComposer.endReplaceableGroup()
                            } else if (showIndicator) {
                                innerComposer.startReplaceableGroup(1009250586)
                                // The indicator takes the same square, centered slot the button
                                // would use.
                                EmptyInputIndicator.show(actionModifier, innerComposer, 0)
                                innerComposer.endReplaceableGroup()
                            } else {
                                innerComposer.startReplaceableGroup(1009250657)
                                innerComposer.endReplaceableGroup()
                            }
                            // These closes mirror the opens above in reverse order: the two row
                            // content groups, the row node, the node group and then the row layout
                            // group.
                            innerComposer.endReplaceableGroup()
                            innerComposer.endReplaceableGroup()
                            innerComposer.endNode()
                            innerComposer.endReplaceableGroup()
                            innerComposer.endReplaceableGroup()
                            // The anonymous option row shows when enabled and either forced or the field has focus.
                            if (anonymousOptionEnabled && (forceShow || state.focused.value)) {
                                // Example: with anonymousOptionEnabled true and forceShow false,
                                // the row appears only while state.focused is true. With
                                // anonymousOptionEnabled false it never appears.
                                innerComposer.startReplaceableGroup(-416623204)
                                // The options row is 40 dp tall across the full width, with its
                                // children packed at the start.
                                val optionsRowModifier = SizeModifiers.height(
                                    SizeModifiers.fillMaxWidth(Modifier), Dimens.dp(40.0f)
                                )
                                innerComposer.startReplaceableGroup(693286680)
                                val optionsRowArrangement = Arrangements.start()
                                val optionsRowPolicy = RowPolicies.rowMeasurePolicy(
                                    optionsRowArrangement, Alignments.Companion.top(), innerComposer
                                )
                                innerComposer.startReplaceableGroup(-1323940314)
                                val optionsDensity = innerComposer.consume(Locals.density()) as Density
                                val optionsDirection = innerComposer.consume(Locals.layoutDirection()) as LayoutDirection
                                val optionsConfiguration = innerComposer.consume(Locals.viewConfiguration()) as ViewConfiguration
                                val optionsRowFactory = UiNode.Companion.factory()
                                val optionsRowContent = Layouts.materializerOf(optionsRowModifier)
                                check(innerComposer.applier() is Applier) { "Invalid applier" }
                                innerComposer.startReusableNode()
                                if (innerComposer.isInserting()) {
                                    innerComposer.createNode(optionsRowFactory)
                                } else {
                                    innerComposer.useNode()
                                }
                                innerComposer.disableReusing()
                                Updaters.set(innerComposer, optionsRowPolicy, UiNode.Companion.setMeasurePolicy())
                                Updaters.set(innerComposer, optionsDensity, UiNode.Companion.setDensity())
                                Updaters.set(innerComposer, optionsDirection, UiNode.Companion.setLayoutDirection())
                                Updaters.set(innerComposer, optionsConfiguration, UiNode.Companion.setViewConfiguration())
                                innerComposer.enableReusing()
                                optionsRowContent.invoke(SkippableUpdater<UiNode>(innerComposer), innerComposer, 0)
                                innerComposer.startReplaceableGroup(2058660585)
                                innerComposer.startReplaceableGroup(-678309503)
                                val optionsScope: RowScope = RowScopeInstance.INSTANCE
                                // The checkbox shows the current anonymous value. Its toggle
                                // handler is rebuilt only when the anonymous state object changes,
                                // and the send handler captures that same object.
                                val isAnonymous = anonymous.value
                                innerComposer.startReplaceableGroup(1157296644)
                                val anonymousChangedForToggle = innerComposer.changed(anonymous)
                                var toggleHandler = innerComposer.rememberedValue()
                                if (anonymousChangedForToggle || toggleHandler === Composer.Companion.empty()) {
                                    toggleHandler = AnonymousToggleHandler(anonymous)
                                    innerComposer.updateRememberedValue(toggleHandler)
                                }
                                innerComposer.endReplaceableGroup()
                                val onCheckedChange = toggleHandler as Function1<Any?, Unit>
                                val checkedColor = colors.contents[0].color
                                val uncheckedColor = colors.contents[0].color
                                // Both the checked and the unchecked color use the first content
                                // color. The third color is passed as packed bits shifted into the
                                // high 32 bits.
                                Checkboxes.checkbox(
                                    isAnonymous, onCheckedChange,
                                    null, false, null,
                                    CheckboxStyles.checkboxColors(
                                        checkedColor, uncheckedColor,
                                        ColorValues.fromBits((4294769916L.toULong() and 0xffffffffUL) shl 32),
                                        0L, 0L, innerComposer, 24
                                    ),
                                    innerComposer, 0, 28
                                )
                                // The label is centered vertically in the 40 dp row, next to the
                                // checkbox.
                                Texts.text(
                                    anonymousLabel,
                                    optionsScope.align(Modifier, Alignments.Companion.centerVertically()),
                                    colors.contents[0].color, 0L, null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, null, null, innerComposer, 6, 64, 65528
                                )
                                // The closes mirror the options row's opens, ending with the
                                // branch group opened at the start of this branch.
                                innerComposer.endReplaceableGroup()
                                innerComposer.endReplaceableGroup()
                                innerComposer.endNode()
                                innerComposer.endReplaceableGroup()
                                innerComposer.endReplaceableGroup()
                                innerComposer.endReplaceableGroup()
                            } else {
                                // An empty group with its own key keeps the structure balanced
                                // while the options row is hidden.
                                innerComposer.startReplaceableGroup(-416622360)
                                innerComposer.endReplaceableGroup()
                            }
                            // Closes the column's two content groups, its node, then its node
                            // group and layout group, matching the opens at the start of the
                            // lambda.
                            innerComposer.endReplaceableGroup()
                            innerComposer.endReplaceableGroup()
                            innerComposer.endNode()
                            innerComposer.endReplaceableGroup()
                            innerComposer.endReplaceableGroup()
                        }
                    }) as Function2<Composer, Int, Unit>,
                    composer,
                    (dirty and 0xe) or 0x1b0000, 16
                )
            }
            // A null scope means there is nothing to register for restarts.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // On invalidation the function calls itself with the resolved modifier and
                // forceShow, the same defaults, and changed with bit 0 set. Bit 0 survives the
                // mask in the skip test, so a restart never skips and the body always runs again.
                scope.updateScope { restartComposer: Composer, _: Any? ->
                    qnaInput(
                        currentModifier, state, onSend, anonymousOptionEnabled, showIndicator, forceShow,
                        restartComposer, changed or 1, defaults
                    )
                }
            }
        }
    }
}
