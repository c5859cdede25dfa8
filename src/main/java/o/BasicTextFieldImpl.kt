/*
 * Composes a text field that shows a placeholder, with optional leading and trailing content
 * around it, and hands the actual editing to TextFieldCore.basicTextField. textField first packs
 * one 3-bit change slot per argument into dirty and dirty1, using 2 for unchanged, 4 for changed
 * and 6 for a defaulted argument. When every checked slot reads unchanged and the composer is
 * skipping, it reuses the previous output. Otherwise it fills in defaults, builds a decoration row
 * and repacks the slots to match basicTextField's parameter order. The restart lambda registered
 * at the end calls textField again with the already resolved values, so those defaults are never
 * recomputed on recomposition.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import androidx.fragment.app.strictmode.FragmentStrictMode
import okhttp3.Request
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Density

/**
 * The instance side only serves as a RequestAttributeProvider; the composable lives in the
 * companion so that it can be called statically.
 */
class BasicTextFieldImpl : RequestAttributeProvider {

    /**
     * Adds no attributes to any request, whatever its URL or headers.
     */
    override fun attributesFor(request: Request): Map<String, Any> {
        return emptyMap()
    }

    companion object {
        /**
         * Text field with optional leading and trailing content and a placeholder that is shown
         * while [value] is empty. Bits set in [defaults] select the default for that argument.
         */
        @JvmStatic
        fun textField(
            value: String,
            onValueChange: (String) -> Unit,
            modifier: Modifier?,
            enabled: Boolean,
            readOnly: Boolean,
            textStyle: TextStyle?,
            leadingIcon: ((Composer, Int) -> Unit)?,
            trailingIcon: ((Composer, Int) -> Unit)?,
            visualTransformation: VisualTransformation?,
            keyboardOptions: KeyboardOptions?,
            keyboardActions: KeyboardActions?,
            singleLine: Boolean,
            maxLines: Int,
            interactionSource: FragmentStrictMode.RemoteActionCompatParcelizer?,
            placeholder: String?,
            cursorColor: Long,
            onTextLayout: ((TextLayoutResult) -> Unit)?,
            cursorBrush: Brush?,
            composer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            // Opens the restart group that endRestartGroup closes at the bottom; every path
            // between the two must leave the group balanced.
            val restartComposer = composer.startRestartGroup(1178492301)

            // Record which arguments changed since the last composition.
            var dirty = if ((defaults and 1) != 0) {
                // Slot 0 covers bits 1 to 3 (mask 0xe). If the caller already supplied flags
                // there, they are kept and the composer is not asked again.
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (restartComposer.changed(value)) 4 else 2) or changed
            } else {
                changed
            }
            // 0x30 is 6 shifted into slot 1 (bits 4 to 6), which marks onValueChange as defaulted.
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (restartComposer.changed(onValueChange)) 32 else 16)
            }
            // The defaults bits follow parameter order, so bit 2 (value 4) belongs to modifier. It
            // is kept so the defaults branch below can test it again.
            val modifierDefault = defaults and 4
            var modifierValue = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                // For example, a new modifier object gives 256, which is 4 shifted into slot 2
                // (bits 7 to 9); an equal one gives 128, which is 2 there.
                dirty = dirty or (if (restartComposer.changed(modifier)) 256 else 128)
            }
            val enabledDefault = defaults and 8
            if (enabledDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (restartComposer.changedBoolean(enabled)) 2048 else 1024)
            }
            val readOnlyDefault = defaults and 0x10
            if (readOnlyDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (restartComposer.changedBoolean(readOnly)) 16384 else 8192)
            }
            // A defaulted textStyle is first recorded as unchanged (65536, or 2 in slot 5). Its
            // slot is cleared later once the local default has been read.
            if ((changed and 0x70000) == 0) {
                dirty = dirty or
                    (if ((defaults and 0x20) == 0 && restartComposer.changed(textStyle)) 131072 else 65536)
            }
            val leadingDefault = defaults and 0x40
            if (leadingDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (restartComposer.changed(leadingIcon)) 1048576 else 524288)
            }
            val trailingDefault = defaults and 0x80
            if (trailingDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (restartComposer.changed(trailingIcon)) 8388608 else 4194304)
            }
            // Stays at its initial value when bit 0x4000 of defaults is set, because the defaults
            // branch assigns placeholder only when that bit is clear.
            var placeholderValue: String? = ""
            if ((changed and 0xe000000) == 0) {
                dirty = dirty or
                    (if ((defaults and 0x100) == 0 && restartComposer.changed(visualTransformation)) 67108864 else 33554432)
            }
            if ((changed and 0x70000000) == 0) {
                dirty = dirty or
                    (if ((defaults and 0x200) == 0 && restartComposer.changed(keyboardOptions)) 536870912 else 268435456)
            }
            // dirty1 continues the same scheme for the parameters from keyboardActions onward,
            // restarting at slot 0. Its slot 5 (0x70000) belongs to cursorColor and is never set
            // here.
            var dirty1 = if ((changed1 and 0xe) == 0) {
                changed1 or (if ((defaults and 0x400) == 0 && restartComposer.changed(keyboardActions)) 4 else 2)
            } else {
                changed1
            }
            val singleLineDefault = defaults and 0x800
            if (singleLineDefault != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x70) == 0) {
                dirty1 = dirty1 or (if (restartComposer.changedBoolean(singleLine)) 32 else 16)
            }
            val maxLinesDefault = defaults and 0x1000
            if (maxLinesDefault != 0) {
                dirty1 = dirty1 or 0x180
            } else if ((changed1 and 0x380) == 0) {
                dirty1 = dirty1 or (if (restartComposer.changedInt(maxLines)) 256 else 128)
            }
            val interactionSourceDefault = defaults and 0x2000
            if (interactionSourceDefault != 0) {
                dirty1 = dirty1 or 0xc00
            } else if ((changed1 and 0x1c00) == 0) {
                // The condition is inverted compared with the other lines, but the result is the
                // same: 2048 (4 in slot 3) when changed, 1024 when not.
                dirty1 = dirty1 or (if (!restartComposer.changed(interactionSource)) 1024 else 2048)
            }
            val placeholderDefault = defaults and 0x4000
            if (placeholderDefault != 0) {
                dirty1 = dirty1 or 0x6000
            } else if ((changed1 and 0xe000) == 0) {
                dirty1 = dirty1 or (if (!restartComposer.changed(placeholder)) 8192 else 16384)
            }
            if ((changed1 and 0x380000) == 0) {
                dirty1 = dirty1 or
                    (if ((defaults and 0x10000) == 0 && restartComposer.changed(onTextLayout)) 1048576 else 524288)
            }
            // Mutable because the defaults branch may replace it with a solid default brush.
            var cursorBrushValue = cursorBrush
            if ((changed1 and 0x1c00000) == 0) {
                dirty1 = dirty1 or
                    (if ((defaults and 0x20000) == 0 && restartComposer.changed(cursorBrush)) 8388608 else 4194304)
            }

            // These copies hold the resolved argument values. They feed basicTextField and are
            // captured by the restart lambda.
            var enabledValue = enabled
            var readOnlyValue = readOnly
            var singleLineValue = singleLine
            var maxLinesValue = maxLines
            var cursorColorValue = cursorColor
            // Each of these vals is assigned exactly once in each of the three branches below,
            // which is what lets the compiler accept them as val.
            val textStyleValue: TextStyle?
            val leadingValue: ((Composer, Int) -> Unit)?
            val trailingValue: ((Composer, Int) -> Unit)?
            val visualTransformationValue: VisualTransformation?
            val keyboardOptionsValue: KeyboardOptions?
            val keyboardActionsValue: KeyboardActions?
            val interactionSourceValue: FragmentStrictMode.RemoteActionCompatParcelizer?
            val onTextLayoutValue: ((TextLayoutResult) -> Unit)?

            // Nothing relevant changed: reuse the previous composition.
            if (((dirty and 0x5b6db6db) xor 0x12492492) == 0 &&
                ((dirty1 and 0x168b6db) xor 0x482492) == 0 &&
                restartComposer.isSkipping()
            ) {
                // When the whole group is skipped, the incoming arguments pass through unchanged
                // so the restart lambda still captures them.
                restartComposer.skipToGroupEnd()
                textStyleValue = textStyle
                leadingValue = leadingIcon
                keyboardOptionsValue = keyboardOptions
                keyboardActionsValue = keyboardActions
                placeholderValue = placeholder
                onTextLayoutValue = onTextLayout
                trailingValue = trailingIcon
                visualTransformationValue = visualTransformation
                interactionSourceValue = interactionSource
            } else {
                // Bit 0 of changed is set only by the restart lambda, which passes values that are
                // already resolved. skipDefaults keeps those values, and the slots of computed
                // defaults are cleared just as on first composition.
                if ((changed and 1) != 0 && !restartComposer.areDefaultsInvalid()) {
                    restartComposer.skipDefaults()
                    if ((defaults and 0x20) != 0) {
                        // Clearing a slot to 0 leaves that argument's change state unknown instead
                        // of claiming it is unchanged, because its default object is produced
                        // during composition.
                        dirty = dirty and 0x70000.inv()
                    }
                    if ((defaults and 0x100) != 0) {
                        dirty = dirty and 0xe000000.inv()
                    }
                    if ((defaults and 0x200) != 0) {
                        dirty = dirty and 0x70000000.inv()
                    }
                    if ((defaults and 0x400) != 0) {
                        dirty1 = dirty1 and 0xe.inv()
                    }
                    if ((defaults and 0x8000) != 0) {
                        dirty1 = dirty1 and 0x70000.inv()
                    }
                    if ((defaults and 0x10000) != 0) {
                        dirty1 = dirty1 and 0x380000.inv()
                    }
                    dirty1 = if ((defaults and 0x20000) != 0) dirty1 and 0x1c00000.inv() else dirty1
                    textStyleValue = textStyle
                    leadingValue = leadingIcon
                    trailingValue = trailingIcon
                    visualTransformationValue = visualTransformation
                    keyboardOptionsValue = keyboardOptions
                    keyboardActionsValue = keyboardActions
                    interactionSourceValue = interactionSource
                    placeholderValue = placeholder
                    onTextLayoutValue = onTextLayout
                } else {
                    // Defaults are computed only inside the startDefaults/endDefaults pair, so the
                    // runtime can later skip them through skipDefaults.
                    restartComposer.startDefaults()
                    if (modifierDefault != 0) {
                        modifierValue = Modifier
                    }
                    if (enabledDefault != 0) {
                        enabledValue = true
                    }
                    if (readOnlyDefault != 0) {
                        readOnlyValue = false
                    }
                    if ((defaults and 0x20) != 0) {
                        // Reads the ambient text style from the composition, so a defaulted style
                        // follows whatever the surrounding tree provides.
                        textStyleValue = restartComposer.consume(Texts.localTextStyle()) as TextStyle
                        dirty = dirty and 0x70000.inv()
                    } else {
                        textStyleValue = textStyle
                    }
                    leadingValue = if (leadingDefault != 0) null else leadingIcon
                    trailingValue = if (trailingDefault != 0) null else trailingIcon
                    if ((defaults and 0x100) != 0) {
                        visualTransformationValue = VisualTransformation.none()
                        dirty = dirty and 0xe000000.inv()
                    } else {
                        visualTransformationValue = visualTransformation
                    }
                    if ((defaults and 0x200) != 0) {
                        keyboardOptionsValue = KeyboardOptions.defaultOptions()
                        dirty = dirty and 0x70000000.inv()
                    } else {
                        keyboardOptionsValue = keyboardOptions
                    }
                    if ((defaults and 0x400) != 0) {
                        keyboardActionsValue = KeyboardActions(null, null, null, null, null, null, 63)
                        dirty1 = dirty1 and 0xe.inv()
                    } else {
                        keyboardActionsValue = keyboardActions
                    }
                    if (singleLineDefault != 0) {
                        singleLineValue = false
                    }
                    if (maxLinesDefault != 0) {
                        // Int.MAX_VALUE imposes no line limit unless the caller passes one.
                        maxLinesValue = Int.MAX_VALUE
                    }
                    if (interactionSourceDefault != 0) {
                        // Remember one interaction source across recompositions.
                        restartComposer.startReplaceableGroup(-492369756)
                        // On first composition rememberedValue returns the Composer.empty()
                        // sentinel, so a new mutable source is created and stored. Later
                        // compositions get the same instance back, which keeps interaction state
                        // across recompositions.
                        var remembered: Any? = restartComposer.rememberedValue()
                        if (remembered === Composer.empty()) {
                            remembered = InteractionSourceImpls.Mutable() as FragmentStrictMode.RemoteActionCompatParcelizer
                            restartComposer.updateRememberedValue(remembered)
                        }
                        restartComposer.endReplaceableGroup()
                        interactionSourceValue = remembered as FragmentStrictMode.RemoteActionCompatParcelizer
                    } else {
                        interactionSourceValue = interactionSource
                    }
                    if (placeholderDefault == 0) {
                        placeholderValue = placeholder
                    }
                    if ((defaults and 0x8000) != 0) {
                        // The default cursor colour comes from the current AppTheme's
                        // colors.cursor. Its slot in dirty1 is then cleared.
                        cursorColorValue = AppTheme.current(restartComposer).colors.cursor.value
                        dirty1 = dirty1 and 0x70000.inv()
                    }
                    if ((defaults and 0x10000) != 0) {
                        // The default layout callback is the IgnoreInteraction singleton, so the
                        // same instance is passed on every composition.
                        onTextLayoutValue = IgnoreInteraction
                        dirty1 = dirty1 and 0x380000.inv()
                    } else {
                        onTextLayoutValue = onTextLayout
                    }
                    if ((defaults and 0x20000) != 0) {
                        // A defaulted cursorBrush becomes a SolidColor built from
                        // Color.defaultValue(); a brush the caller supplied is left as it is.
                        cursorBrushValue = SolidColor(Color.defaultValue(), 0.toByte())
                        dirty1 = dirty1 and 0x1c00000.inv()
                    }
                    restartComposer.endDefaults()
                }

                // Only basicTextField receives this decorated modifier. The decoration row below
                // lays out with the undecorated modifierValue.
                val decoratedModifier = FieldModifiers.decorated(modifierValue)

                // Row with the leading content, the field plus placeholder, and the trailing content.
                val decorationBox = ComposableLambdas.composableLambda(
                    restartComposer,
                    -819908500
                ) { innerTextField: (Composer, Int) -> Unit, innerComposer: Composer, innerChanged: Int ->
                    val innerDirty = if ((innerChanged and 0xe) == 0) {
                        // innerDirty has a single slot for innerTextField. Flags already supplied
                        // by the caller win over asking the composer.
                        innerChanged or (if (innerComposer.changed(innerTextField)) 4 else 2)
                    } else {
                        innerChanged
                    }
                    if (((innerDirty and 0x5b) xor 0x12) == 0 && innerComposer.isSkipping()) {
                        innerComposer.skipToGroupEnd()
                    } else {
                        // These locals capture the resolved values and flag words, so the lambda
                        // reads the same values that basicTextField receives.
                        val rowModifier = modifierValue
                        val verticalAlignment = Alignment.centerVertically()
                        val leading = leadingValue
                        val flags = dirty
                        val trailing = trailingValue
                        val text = value
                        val hint = placeholderValue
                        val style = textStyleValue
                        val flags1 = dirty1
                        // Moves modifier's slot (bits 7 to 9) down to bits 1 to 3. For example, a
                        // changed modifier gives dirty bit 0x100, which shifts down to 4.
                        val rowModifierChanged = (flags shr 6) and 0xe
                        innerComposer.startReplaceableGroup(693286680)
                        // The row places children from the start edge and centres them vertically.
                        val rowPolicy = RowLayout.rowMeasurePolicy(Arrangement.start(), verticalAlignment, innerComposer)
                        innerComposer.startReplaceableGroup(-1323940314)
                        // Density, layout direction and view configuration are read from
                        // composition locals and written into the node below, so the row reacts
                        // when any of them change.
                        val density = innerComposer.consume(CompositionLocals.localDensity()) as Density
                        val layoutDirection =
                            innerComposer.consume(CompositionLocals.localLayoutDirection()) as LayoutDirection
                        val viewConfiguration =
                            innerComposer.consume(CompositionLocals.localViewConfiguration()) as ViewConfiguration
                        val rowFactory = ComposeUiNode.factory()
                        val rowContent = Layouts.materializerOf(rowModifier)
                        // rowModifierChanged is at most 14. Shifting left 3 and masking 0x70 keeps
                        // bits 4 to 6, and shifting left 9 moves them to bits 13 to 15, which the
                        // 0x1c00 mask then drops. So rowChanged is always 6; for example, 4
                        // becomes 32, then 16384, then 0.
                        val rowChanged = ((((rowModifierChanged shl 3) and 0x70) shl 9) and 0x1c00) or 6
                        // Nodes created here must go through the UI applier; any other applier
                        // aborts composition with an exception.
                        if (innerComposer.applier() !is UiApplier) {
                            throw IllegalStateException("Invalid applier")
                        }
                        // While inserting, a new row node is created from the factory; on
                        // recomposition the existing node is reused instead.
                        innerComposer.startReusableNode()
                        if (innerComposer.isInserting()) {
                            innerComposer.createNode(rowFactory)
                        } else {
                            innerComposer.useNode()
                        }
                        innerComposer.disableReusing()
                        // Updater.set writes each value into the node, updating it only when the
                        // value differs from the stored one.
                        Updater.set(innerComposer, rowPolicy, ComposeUiNode.setMeasurePolicy())
                        Updater.set(innerComposer, density, ComposeUiNode.setDensity())
                        Updater.set(innerComposer, layoutDirection, ComposeUiNode.setLayoutDirection())
                        Updater.set(innerComposer, viewConfiguration, ComposeUiNode.setViewConfiguration())
                        innerComposer.enableReusing()
                        // With rowChanged at 6, (6 shr 3) and 0x70 is 0, so the materialised
                        // modifier receives no change flags.
                        rowContent(SkippableUpdater<ComposeUiNode>(innerComposer), innerComposer, (rowChanged shr 3) and 0x70)
                        innerComposer.startReplaceableGroup(2058660585)
                        innerComposer.startReplaceableGroup(-678309503)
                        // With rowChanged at 6, the left side is 0, not 2, so this skip is never
                        // taken and the row content always composes.
                        if ((((rowChanged shr 9) and 0xe) and 0xb) == 2 && innerComposer.isSkipping()) {
                            innerComposer.skipToGroupEnd()
                        } else {
                            val rowScope: RowScope = RowScopeInstance
                            // (rowModifierChanged shr 6) is 0 for any value up to 14, so
                            // scopeChanged is 6 and scopeDirty stays 6. Then (6 and 0x5b) xor 0x12
                            // is 0x10, which is nonzero, so the branch below always runs.
                            val scopeChanged = ((rowModifierChanged shr 6) and 0x70) or 6
                            val scopeDirty = if ((scopeChanged and 0xe) == 0) {
                                scopeChanged or (if (innerComposer.changed(rowScope)) 4 else 2)
                            } else {
                                scopeChanged
                            }
                            if (((scopeDirty and 0x5b) xor 0x12) == 0 && innerComposer.isSkipping()) {
                                innerComposer.skipToGroupEnd()
                            } else {
                                // Distinct group keys for the present and absent cases let the
                                // runtime tell the two shapes apart when leadingIcon toggles
                                // between null and set. The icon receives leading's slot, shifted
                                // from bits 19 to 21 down to bits 1 to 3.
                                if (leading != null) {
                                    innerComposer.startReplaceableGroup(-78557525)
                                    leading(innerComposer, (flags shr 18) and 0xe)
                                } else {
                                    innerComposer.startReplaceableGroup(-78557512)
                                }
                                innerComposer.endReplaceableGroup()
                                // Weight 1 with fill set to true makes the field box take all row
                                // width left over after the leading and trailing content.
                                val fieldModifier = rowScope.weight(Modifier, 1.0f, true)
                                innerComposer.startReplaceableGroup(733328855)
                                // The box stacks the placeholder and the inner field at the
                                // top-start corner, so the placeholder sits under the typed text
                                // area.
                                val boxPolicy = BoxLayout.boxMeasurePolicy(Alignment.topStart(), false, innerComposer)
                                innerComposer.startReplaceableGroup(-1323940314)
                                val boxDensity = innerComposer.consume(CompositionLocals.localDensity()) as Density
                                val boxLayoutDirection =
                                    innerComposer.consume(CompositionLocals.localLayoutDirection()) as LayoutDirection
                                val boxViewConfiguration =
                                    innerComposer.consume(CompositionLocals.localViewConfiguration()) as ViewConfiguration
                                val boxFactory = ComposeUiNode.factory()
                                val boxContent = Layouts.materializerOf(fieldModifier)
                                if (innerComposer.applier() !is UiApplier) {
                                    throw IllegalStateException("Invalid applier")
                                }
                                innerComposer.startReusableNode()
                                if (innerComposer.isInserting()) {
                                    innerComposer.createNode(boxFactory)
                                } else {
                                    innerComposer.useNode()
                                }
                                innerComposer.disableReusing()
                                Updater.set(innerComposer, boxPolicy, ComposeUiNode.setMeasurePolicy())
                                Updater.set(innerComposer, boxDensity, ComposeUiNode.setDensity())
                                Updater.set(innerComposer, boxLayoutDirection, ComposeUiNode.setLayoutDirection())
                                Updater.set(innerComposer, boxViewConfiguration, ComposeUiNode.setViewConfiguration())
                                innerComposer.enableReusing()
                                boxContent(SkippableUpdater<ComposeUiNode>(innerComposer), innerComposer, 0)
                                innerComposer.startReplaceableGroup(2058660585)
                                innerComposer.startReplaceableGroup(-2137368960)
                                // The placeholder is only drawn while the field is empty.
                                if (text.isEmpty()) {
                                    // Distinct group keys for the drawn and empty cases keep the
                                    // group structure stable when the text switches between empty
                                    // and non-empty.
                                    innerComposer.startReplaceableGroup(1824802350)
                                    // hint gets placeholder's slot, shifted from dirty1 bits 13 to
                                    // 15 down to bits 1 to 3. style's flags stay at bits 16 to 18,
                                    // combined with 0x40.
                                    Texts.text(
                                        hint, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                                        style, innerComposer, (flags1 shr 12) and 0xe, (flags and 0x70000) or 0x40, 32766
                                    )
                                    innerComposer.endReplaceableGroup()
                                } else {
                                    innerComposer.startReplaceableGroup(1824802460)
                                    innerComposer.endReplaceableGroup()
                                }
                                // Draws the editable text itself on top of the placeholder. It
                                // receives only its own slot from innerDirty.
                                innerTextField(innerComposer, innerDirty and 0xe)
                                innerComposer.endReplaceableGroup()
                                innerComposer.endReplaceableGroup()
                                // Closes the box node opened by startReusableNode. The two
                                // replaceable groups that follow close the box's outer groups.
                                innerComposer.endNode()
                                innerComposer.endReplaceableGroup()
                                innerComposer.endReplaceableGroup()
                                // Mirrors the leading case. Trailing's slot moves from bits 22 to
                                // 24 down to bits 1 to 3.
                                if (trailing != null) {
                                    innerComposer.startReplaceableGroup(-78557219)
                                    trailing(innerComposer, (flags shr 21) and 0xe)
                                } else {
                                    innerComposer.startReplaceableGroup(-78557205)
                                }
                                innerComposer.endReplaceableGroup()
                            }
                        }
                        innerComposer.endReplaceableGroup()
                        innerComposer.endReplaceableGroup()
                        // Closes the row node. The surrounding endReplaceableGroup calls balance
                        // the groups opened at 317 and 319 and those opened after the materializer
                        // call.
                        innerComposer.endNode()
                        innerComposer.endReplaceableGroup()
                        innerComposer.endReplaceableGroup()
                    }
                } as Function3<(Composer, Int) -> Unit, Composer, Int, Unit>

                // Shifting left by 21 moves dirty1 slots 0 to 2 (keyboardActions, singleLine,
                // maxLines) into bits 22 to 30, which are slots 7 to 9 of basicTextField's first
                // flag word.
                val shiftedDirty1 = dirty1 shl 21
                // The flags are repacked to follow basicTextField's parameter order. In the first
                // word, keyboardOptions moves from bits 28 to 30 to slot 6 through shr 9, and the
                // modifier slot is not copied. In the second word, visualTransformation,
                // onTextLayout, interactionSource and cursorBrush land in slots 0 to 3, and 0x6000
                // (6 in slot 4) marks decorationBox.
                TextFieldCore.basicTextField(
                    value, onValueChange, decoratedModifier, enabledValue, readOnlyValue, textStyleValue,
                    keyboardOptionsValue, keyboardActionsValue, singleLineValue, maxLinesValue,
                    visualTransformationValue, onTextLayoutValue, interactionSourceValue, cursorBrushValue,
                    decorationBox, restartComposer,
                    (dirty and 0xe) or (dirty and 0x70) or (dirty and 0x1c00) or (dirty and 0xe000) or
                        (0x70000 and dirty) or ((dirty shr 9) and 0x380000) or
                        (0x1c00000 and shiftedDirty1) or (0xe000000 and shiftedDirty1) or
                        (shiftedDirty1 and 0x70000000),
                    ((dirty shr 24) and 0xe) or 0x6000 or ((dirty1 shr 15) and 0x70) or
                        ((dirty1 shr 3) and 0x380) or ((dirty1 shr 12) and 0x1c00),
                    0
                )
            }

            // Let the runtime call back with the same arguments when this scope recomposes.
            val scope = restartComposer.endRestartGroup()
            // endRestartGroup returns null when nothing read during this composition can
            // invalidate it, and then no restart callback is registered.
            if (scope != null) {
                // The restart call sets bit 0 of changed, which sends the next run through
                // skipDefaults with these already resolved values instead of recomputing the
                // defaults.
                scope.updateScope { nextComposer: Composer, _: Int ->
                    textField(
                        value, onValueChange, modifierValue, enabledValue, readOnlyValue, textStyleValue,
                        leadingValue, trailingValue, visualTransformationValue, keyboardOptionsValue,
                        keyboardActionsValue, singleLineValue, maxLinesValue, interactionSourceValue,
                        placeholderValue, cursorColorValue, onTextLayoutValue, cursorBrushValue,
                        nextComposer, changed or 1, changed1, defaults
                    )
                }
            }
        }
    }
}
