/*
 * Lets plain calls drive the live stream's Q&A input through Compose: wrappers take an explicit
 * Composer, colours packed as Long and a defaults bit mask, and run the matching Material call
 * inside that composer. Most wrappers that draw hand their body to runComposable, and those that
 * read the theme, translations or saved state go through composeValue, so they must be called
 * while that composer is composing. QnaInputState holds the typed text and focus as snapshot
 * state, and the handler classes write into it: edits, focus, the anonymous flag, and clearing the
 * text after a send. QnaColors and LocalQnaColors supply the packed palette that HintContent
 * unpacks with color().
 */
@file:Suppress("UNCHECKED_CAST", "FunctionName")

package app

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxColors
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import o.AppColors
import o.ColorPalette
import o.ComposeSupport
import o.ComposeUiNode
import o.LayoutScopeBridge
import o.LocalTranslations
import o.Translations

// Compiled-form names of the live stream's Q&A input (app.UploadTask.qnaInput), each the library call or app value
// it stands for, in the manner of app/AppScriptEntryCalls: composable library calls run as a @Composable lambda
// invoked with the composer; a set defaults bit keeps the library default.

private fun Int.isDefault(bit: Int) = this and (1 shl bit) != 0

private fun runComposable(composer: Composer, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit).invoke(composer, 0)

/**
 * Runs block through runComposable and hands back what it produced; the call is synchronous, so
 * result has been set by the time it is returned.
 */
private fun <T> composeValue(composer: Composer, block: @Composable () -> T): T {
    var result: Any? = null
    runComposable(composer) { result = block() }
    return result as T
}

/**
 * Rebuilds a Color from its packed bits; toULong keeps the bit pattern, so color(c.value.toLong())
 * gives back c for any Color c, the round trip QnaColors and defaultContent rely on.
 */
private fun color(bits: Long) = Color(bits.toULong())

/** The question being typed in a Q&A input, and whether the input has focus. */
open class QnaInputState {
    // Both are snapshot states, so a composition that reads text or focused is redrawn when a
    // handler writes them; text starts empty and focus starts off.
    val text = mutableStateOf("")
    val focused = mutableStateOf(false)
}

/** The input's text changes and focus changes, and its send and anonymous-toggle clicks. */
class TextChangeHandler(private val state: QnaInputState) : (String) -> Unit {
    /**
     * Replaces the stored text with the full new text on each edit; it does not append.
     */
    override fun invoke(text: String) {
        state.text.value = text
    }
}

class FocusChangeHandler(private val state: QnaInputState) : (FocusState) -> Unit {
    override fun invoke(focus: FocusState) {
        // Keeps only isFocused, so each focus change, in or out, overwrites the previous value.
        state.focused.value = focus.isFocused
    }
}

/** Sends the typed question (and whether it is anonymous), then empties the input. */
class SendClickHandler(
    private val onSend: (String, Boolean) -> Unit,
    private val state: QnaInputState,
    private val anonymous: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The text is read and sent before it is cleared; swapping these two lines would send an
        // empty question. The anonymous flag is left as it is for the next question.
        onSend(state.text.value, anonymous.value)
        state.text.value = ""
    }
}

class AnonymousToggleHandler(private val anonymous: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // Stores the checkbox's new value as is; the flag stays set across sends until it is
        // toggled again.
        anonymous.value = checked
    }
}

/** The remembered "ask anonymously" flag starts off. */
class NewAnonymousState private constructor() : () -> MutableState<Boolean> {
    /**
     * Each call makes a fresh state starting false, suited to an init lambda that runs only when
     * no value is remembered or restored.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)

    companion object {
        // The private constructor leaves this as the only instance, so callers share one stateless
        // factory.
        @JvmField val INSTANCE = NewAnonymousState()
    }
}

/** The Q&A input's colours, packed (Color.value): backgrounds (panel, field), contents (text), accent. */
class QnaColors(colors: AppColors) {
    /**
     * Each theme colour's packed value becomes a Swatch in list order; index 1 of contents is the
     * colour HintContent looks for, with index 0 as its fallback.
     */
    val backgrounds = colors.backgroundColors.map { ColorPalette.Swatch(it.color.value.toLong()) }
    val contents = colors.textColors.map { ColorPalette.Swatch(it.color.value.toLong()) }
    /**
     * accent and onAccent are kept as AppColors holds them, not repacked.
     */
    val accent = colors.accent
    val onAccent = colors.onAccent
}

object LocalQnaColors {
    /**
     * staticCompositionLocalOf does not track reads, so providing a new QnaColors redraws the
     * whole provided subtree; the lambda builds the default from o.AppTheme.colors only where
     * nothing is provided.
     */
    private val local = staticCompositionLocalOf { QnaColors(o.AppTheme.colors) }
    /**
     * Returns the same CompositionLocal every time; providing and reading must use one key object.
     */
    fun local() = local
}

typealias Strings = Translations

object LocalStrings {
    /**
     * Returns the LocalTranslations key itself, not its current value; its value is read with
     * .current during composition.
     */
    fun local() = LocalTranslations
}

/**
 * changed records value in the current slot and returns true when it differs from what the slot
 * held on the last composition, which includes a new, empty slot.
 */
fun Composer.changedBoolean(value: Boolean) = changed(value)
/**
 * skipping is true when the composer may skip the current group because nothing it reads has
 * changed; inserting is true while new groups are being added rather than recomposed.
 */
fun Composer.isSkipping() = skipping
fun Composer.isInserting() = inserting
fun Composer.applier(): Applier<*> = applier
/**
 * Empty is the marker an unfilled slot holds; comparing a remembered value against it tells
 * whether a value must be created.
 */
fun Composer.Companion.empty(): Any? = Empty

fun ComposeUiNode.Companion.factory() = Constructor

/**
 * Fixed library constants, passed where an Alignment or Arrangement value is expected; the
 * Arrangement ones are extensions on the Arrangement object.
 */
fun Alignment.Companion.start(): Alignment.Horizontal = Start
fun Alignment.Companion.top(): Alignment.Vertical = Top
fun Alignment.Companion.centerVertically(): Alignment.Vertical = CenterVertically
fun Arrangement.top(): Arrangement.Vertical = Top
fun Arrangement.start(): Arrangement.Horizontal = Start

/**
 * Black, packed the same way color() reads it back.
 */
fun Color.Companion.defaultContent(): Long = Black.value.toLong()

object Dimens {
    // Only wraps the number in a Dp; nothing is converted to pixels until layout applies the
    // density.
    fun dp(value: Float) = Dp(value)
}

object Locals {
    /**
     * Each returns the CompositionLocal key, not its value; density, direction and view
     * configuration come from .current during composition.
     */
    fun density() = LocalDensity
    fun layoutDirection() = LocalLayoutDirection
    fun viewConfiguration() = LocalViewConfiguration
}

object Layouts {
    fun materializerOf(modifier: Modifier) = o.materializerOf(modifier)
}

object Updaters {
    fun <T> set(composer: Composer, value: T, block: ComposeUiNode.(T) -> Unit) = NodeUpdater.set(composer, value, block)
}

object ColumnPolicies {
    fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
        o.columnMeasurePolicy(arrangement, alignment, composer)
}

object RowPolicies {
    fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer): MeasurePolicy =
        o.rowMeasurePolicy(arrangement, alignment, composer)
}

object RowScopeInstance {
    /**
     * A getter, so LayoutScopeBridge.rowScope() is called again on every read rather than stored.
     */
    val INSTANCE: RowScope get() = LayoutScopeBridge.rowScope()
}

/** RowScope's Modifier.weight and Modifier.align with the modifier first. */
fun RowScope.weight(modifier: Modifier, weight: Float, fill: Boolean): Modifier = with(this) { modifier.weight(weight, fill) }
/**
 * Like weight above, align is only reachable inside a RowScope, which with(this) supplies. It
 * places this child vertically in the row, overriding the row's own vertical alignment for it. For
 * weight, fill true makes the child take its whole share of the leftover width, and fill false
 * lets it be narrower.
 */
fun RowScope.align(modifier: Modifier, alignment: Alignment.Vertical): Modifier = with(this) { modifier.align(alignment) }

object Paddings {
    /**
     * A null modifier starts from the empty Modifier; all applies the same inset to every side.
     */
    fun padding(modifier: Modifier?, all: Dp): Modifier = (modifier ?: Modifier).padding(all)
}

object AspectRatios {
    fun aspectRatio(modifier: Modifier, ratio: Float): Modifier = modifier.aspectRatio(ratio)
}

object RoundedShapes {
    /**
     * The percent applies to each corner relative to the shape's smaller side; 50 rounds a square
     * into a circle and 0 leaves sharp corners.
     */
    fun percent(percent: Int): Shape = RoundedCornerShape(percent)
}

object FocusModifiers {
    fun onFocusChanged(modifier: Modifier, onChange: (FocusState) -> Unit): Modifier = modifier.onFocusChanged(onChange)
}

object IconSize {
    /** The least size of a touch target. */
    fun defaultSize(): Dp = 48.dp
}

/** The theme's shapes as compiled code reads them: [small] and the shape of raised surfaces. */
object ShapeTypes {
    /**
     * read adds no members of its own; it only types the raised-surface shape that ThemeShapes
     * hands out.
     */
    interface read : Shape
}

class ThemeShapes(val small: Shape) {
    /**
     * An object implementing read that forwards every Shape call to small, so it outlines exactly
     * as small does; a new one is made with each ThemeShapes.
     */
    val surfaceShape: ShapeTypes.read = object : ShapeTypes.read, Shape by small {}
}

object AppTheme {
    /**
     * Reads MaterialTheme.shapes.small inside the given composer, so it follows any theme provided
     * above and must run during composition.
     */
    fun shapes(composer: Composer): ThemeShapes = ThemeShapes(composeValue(composer) { MaterialTheme.shapes.small })
}

object Saveables {
    /** rememberSaveable(inputs, saver, key, init); a null saver keeps the default one. */
    fun <T : Any> rememberSaveable(inputs: Array<Any?>, saver: Saver<T, out Any>?, key: String?, init: () -> T, composer: Composer, changed: Int): T =
        composeValue(composer) {
            // The branch keeps the library's own saver when none is passed. When any of inputs
            // changes, the saved value is dropped and init runs again.
            if (saver != null) rememberSaveable(*inputs, saver = saver, key = key, init = init)
            else rememberSaveable(*inputs, key = key, init = init)
        }
}

object Composables {
    fun composableLambda(composer: Composer, key: Int, block: Any): ComposableLambda = ComposeSupport.composableLambda(composer, key, block)

    /** The description of the send button. */
    fun sendButtonLabel(composer: Composer): String = composeValue(composer) { LocalTranslations.current.translate("qna.input.send") }

    /** material Surface(modifier, shape, color, contentColor, border, elevation, content); defaults bits 0-5. */
    fun surface(
        modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, border: BorderStroke?, elevation: Dp,
        content: (Composer, Int) -> Unit, composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) {
        // A null modifier or shape falls back to Modifier and the theme's small shape; color and
        // contentColor are always unpacked from the arguments, and a null border draws none.
        Surface(
            modifier = modifier ?: Modifier,
            shape = shape ?: MaterialTheme.shapes.small,
            color = color(color),
            contentColor = color(contentColor),
            border = border,
            elevation = elevation,
            content = content as @Composable () -> Unit,
        )
    }
}

/** The input's placeholder: the hint in the muted text colour. */
class HintContent(private val colors: QnaColors, private val hint: String) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) {
        // Uses the second content colour when there is one and the first otherwise: with contents
        // [text, muted] the hint is muted, and with only [text] it matches the text. An empty
        // contents list makes contents[0] throw.
        Text(hint, color = color(colors.contents.getOrElse(1) { colors.contents[0] }.color))
    }
}

/** The send button's content: the send icon described by [label]. */
class SendLabelContent(private val label: String) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = runComposable(composer) {
        // label becomes the icon's content description, the text accessibility services read for
        // the button.
        Icon(Icons.Default.Send, contentDescription = label)
    }
}

/** In the send button's place while nothing is typed: the send icon, dimmed. */
object EmptyInputIndicator {
    fun show(modifier: Modifier, composer: Composer, changed: Int) = runComposable(composer) {
        // The tint is whatever content colour is current at this point, at alpha 0.3; a null
        // description marks the icon as decorative.
        Icon(Icons.Default.Send, contentDescription = null, modifier = modifier, tint = LocalContentColor.current.copy(alpha = 0.3f))
    }
}

object InputDefaults {
    /** TextFieldDefaults.textFieldColors(textColor, disabledTextColor, backgroundColor, cursorColor, errorCursorColor,
     *  focusedIndicatorColor, unfocusedIndicatorColor, disabledIndicatorColor, errorIndicatorColor); defaults bits. */
    fun colors(
        textColor: Long, disabledTextColor: Long, backgroundColor: Long, cursorColor: Long, errorCursorColor: Long,
        focusedIndicator: Long, unfocusedIndicator: Long, disabledIndicator: Long, errorIndicator: Long,
        composer: Composer, defaults: Int,
    ): TextFieldColors = composeValue(composer) {
        val base = TextFieldDefaults.textFieldColors()
        // Bit n of defaults set means argument n was left to its default, so the theme fallback
        // replaces the packed value. With defaults 5 (bits 0 and 2), textColor and backgroundColor
        // come from the theme and the other seven from the arguments.
        fun pick(bit: Int, value: Long, fallback: Color) = if (defaults.isDefault(bit)) fallback else color(value)
        // The fallbacks are read from LocalContentColor and MaterialTheme at call time, so they
        // follow the theme provided above this point.
        TextFieldDefaults.textFieldColors(
            textColor = pick(0, textColor, LocalContentColor.current),
            disabledTextColor = pick(1, disabledTextColor, LocalContentColor.current.copy(alpha = 0.38f)),
            backgroundColor = pick(2, backgroundColor, MaterialTheme.colors.onSurface.copy(alpha = 0.12f)),
            cursorColor = pick(3, cursorColor, MaterialTheme.colors.primary),
            errorCursorColor = pick(4, errorCursorColor, MaterialTheme.colors.error),
            focusedIndicatorColor = pick(5, focusedIndicator, MaterialTheme.colors.primary),
            unfocusedIndicatorColor = pick(6, unfocusedIndicator, MaterialTheme.colors.onSurface.copy(alpha = 0.42f)),
            disabledIndicatorColor = pick(7, disabledIndicator, MaterialTheme.colors.onSurface.copy(alpha = 0.42f * 0.38f)),
            errorIndicatorColor = pick(8, errorIndicator, MaterialTheme.colors.error),
        ).takeIf { base != null }!!
    }
}

object TextInputs {
    /** material TextField in compiled form; [placeholder] is a (composer, changed) lambda, null slots stay empty. */
    fun textField(
        value: String, onValueChange: (String) -> Unit, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
        textStyle: TextStyle?, label: Any?, placeholder: (Composer, Int) -> Unit, leadingIcon: Any?, trailingIcon: Any?,
        isError: Boolean, visualTransformation: Any?, keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?,
        singleLine: Boolean, maxLines: Int, interactionSource: MutableInteractionSource?, shape: Shape, colors: TextFieldColors,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = runComposable(composer) {
        // Bit 3 forces enabled true, bit 4 readOnly false and bit 10 isError false. maxLines is 1
        // for a single-line field, Int.MAX_VALUE for a multi-line one with bit 15 set, and
        // otherwise the passed value, so singleLine false with maxLines 4 and bit 15 clear gives
        // 4. label, the icons and visualTransformation are not forwarded, so those keep
        // TextField's defaults. A null interactionSource is replaced by one remembered at this
        // position.
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier ?: Modifier,
            enabled = defaults.isDefault(3) || enabled,
            readOnly = !defaults.isDefault(4) && readOnly,
            textStyle = textStyle ?: LocalTextStyle.current,
            placeholder = placeholder as @Composable () -> Unit,
            isError = !defaults.isDefault(10) && isError,
            keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
            keyboardActions = keyboardActions ?: KeyboardActions(),
            singleLine = singleLine,
            maxLines = if (defaults.isDefault(15) || singleLine) (if (singleLine) 1 else Int.MAX_VALUE) else maxLines,
            interactionSource = interactionSource ?: androidx.compose.runtime.remember { MutableInteractionSource() },
            shape = shape,
            colors = colors,
        )
    }
}

object ButtonStyles {
    /** ButtonDefaults.buttonColors with packed colours; defaults bits 2 and 3 keep the disabled colours. */
    fun buttonColors(background: Long, content: Long, disabledBackground: Long, disabledContent: Long, composer: Composer, defaults: Int): ButtonColors =
        composeValue(composer) {
            // bg is unpacked once and reused: bit 2 set gives a disabled background of bg at 12%
            // alpha, and bit 3 set gives the content colour at 38% alpha, so white content shows
            // as white at 0.38 when disabled.
            val bg = color(background)
            ButtonDefaults.buttonColors(
                backgroundColor = bg, contentColor = color(content),
                disabledBackgroundColor = if (defaults.isDefault(2)) bg.copy(alpha = 0.12f) else color(disabledBackground),
                disabledContentColor = if (defaults.isDefault(3)) color(content).copy(alpha = 0.38f) else color(disabledContent),
            )
        }
}

object Buttons {
    /** material Button(onClick, modifier, enabled, interactionSource, elevation, shape, border, colors, contentPadding, content). */
    fun button(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, interactionSource: MutableInteractionSource?,
        elevation: ButtonElevation?, shape: Shape?, border: BorderStroke?, colors: ButtonColors?,
        contentPadding: PaddingValues?, content: (RowScope, Composer, Int) -> Unit, composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) {
        // Bit 2 forces enabled true, and bit 4 takes the library's default elevation; with bit 4
        // clear the given elevation passes as is, and null means no elevation. Other nulls fall
        // back to Modifier, the theme's small shape, the default colours and the default padding.
        // content is called with the button's RowScope and the current composer.
        androidx.compose.material.Button(
            onClick = onClick,
            modifier = modifier ?: Modifier,
            enabled = defaults.isDefault(2) || enabled,
            interactionSource = interactionSource,
            elevation = if (defaults.isDefault(4)) ButtonDefaults.elevation() else elevation,
            shape = shape ?: MaterialTheme.shapes.small,
            border = border,
            colors = colors ?: ButtonDefaults.buttonColors(),
            contentPadding = contentPadding ?: ButtonDefaults.ContentPadding,
        ) { content(this, currentComposer, 0) }
    }
}

object CheckboxStyles {
    /** CheckboxDefaults.colors(checked, unchecked, checkmark, disabled, disabledIndeterminate); defaults bits 3, 4. */
    fun checkboxColors(checked: Long, unchecked: Long, checkmark: Long, disabled: Long, disabledIndeterminate: Long,
                       composer: Composer, defaults: Int): CheckboxColors = composeValue(composer) {
        // Only the two disabled colours have theme fallbacks: bit 3 gives onSurface at
        // ContentAlpha.disabled and bit 4 gives the checked colour at that alpha. The other three
        // are always unpacked from the arguments.
        CheckboxDefaults.colors(
            checkedColor = color(checked), uncheckedColor = color(unchecked), checkmarkColor = color(checkmark),
            disabledColor = if (defaults.isDefault(3)) MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled) else color(disabled),
            disabledIndeterminateColor = if (defaults.isDefault(4)) color(checked).copy(alpha = ContentAlpha.disabled) else color(disabledIndeterminate),
        )
    }
}

object Checkboxes {
    fun checkbox(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier?, enabled: Boolean,
                 interactionSource: MutableInteractionSource?, colors: CheckboxColors, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer) {
            // Bit 3 forces enabled true; a null modifier falls back to Modifier, and colors is
            // passed through as given.
            Checkbox(checked, onCheckedChange, modifier ?: Modifier, enabled = defaults.isDefault(3) || enabled, colors = colors)
        }
}

/**
 * Forwards every argument to o.Text unchanged except the Any? style values, which are cast to
 * their text types; null passes, and a value of another type makes the cast throw
 * ClassCastException.
 */
object Texts {
    /** material Text in compiled form with a packed colour (= o.Text). */
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        fontFamily: Any?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer,
        changed: Int, changed1: Int, defaults: Int,
    ) = o.Text(text, modifier, color, fontSize, fontStyle as FontStyle?, fontWeight as FontWeight?, fontFamily as FontFamily?, letterSpacing,
        textDecoration as TextDecoration?, textAlign as TextAlign?, lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer, changed, changed1, defaults)
}
