/*
 * Wraps Jetpack Compose layout, modifier, alignment, composition-local and text calls, and the
 * app's theme colours, in plain objects, functions and type aliases, so a row can be built by
 * calling ordinary functions with the Composer passed in explicitly. Modifier helpers take a chain
 * and return it with one element appended, so the order of calls is the order of the chain. Node
 * properties are set by taking a setter from the ComposeUiNode.Companion extensions and handing
 * it, with its value, to NodeUpdater.set. The objects keep no state of their own.
 */
package app

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.prirero.android.helpers.ContrastModeColor
import o.AppColors
import o.ComposeUiNode
import o.LocalAppColors
import o.ThemeColors

// Compiled-form names of app.AppScriptEntryView's row (composer passed explicitly), each the library call or app
// value it stands for; the node factory and setters are compose-ui's own (o.ComposeUiNode, o.UiNodeBridge).

/** Something that is told when a context is there to draw in and when it is gone. */
interface ContextAware {
    /**
     * Called when a context becomes available to draw in.
     */
    fun bind(context: Context)
    /**
     * The context is nullable here, so an implementer cannot count on getting back the one that
     * bind received.
     */
    fun unbind(context: Context?)
}

/**
 * Each alias is the same type under another name, so values pass between an alias and its original
 * without conversion.
 */
typealias UiNode = ComposeUiNode
typealias NodeApplier = Applier<*>
typealias ScreenDensity = Density
typealias ViewConfigurationInfo = ViewConfiguration
typealias ThemeColorResolver = AppColors
typealias SkippableNodeUpdater<T> = androidx.compose.runtime.SkippableUpdater<T>

/**
 * Each returns the companion's setter itself without applying it; the caller passes it to
 * NodeUpdater.set together with the value to set.
 */
fun ComposeUiNode.Companion.setMeasurePolicy() = SetMeasurePolicy
fun ComposeUiNode.Companion.setDensity() = SetDensity
fun ComposeUiNode.Companion.setLayoutDirection() = SetLayoutDirection
fun ComposeUiNode.Companion.setViewConfiguration() = SetViewConfiguration

/**
 * The applier is what inserts, moves and removes nodes in the tree; it is star-projected because
 * the node type is not fixed here.
 */
fun Composer.currentApplier(): Applier<*> = applier

/** The colour of [slot] while contrast mode is on (unless [ignoreContrastMode]), else [default]. */
fun AppColors.resolve(default: Color, slot: ContrastModeColor, ignoreContrastMode: Boolean) =
    color(default, slot, ignoreContrastMode)

/** The empty modifier; the live stream screen passes it as [EMPTY], a modifier itself. */
object UiModifier : Modifier by Modifier {
    // The library's empty Modifier object itself.
    val Empty: Modifier = Modifier
    // Returns UiModifier, which delegates every Modifier call to the empty Modifier, so chaining
    // onto it works the same way as chaining onto Empty.
    val EMPTY: Modifier get() = this
}

object DpValue {
    /**
     * Wraps a raw float as dp, e.g. of(16f) is the same as 16.dp.
     */
    fun of(value: Float) = Dp(value)
}

/**
 * Each function returns the given chain with one size modifier appended; the given modifier is not
 * changed.
 */
object SizeModifiers {
    fun fillMaxWidth(modifier: Modifier) = modifier.fillMaxWidth()
    fun fillMaxSize(modifier: Modifier) = modifier.fillMaxSize()
    fun fillMaxHeight(modifier: Modifier) = modifier.fillMaxHeight()
    fun height(modifier: Modifier, height: Dp) = modifier.height(height)
    /** Modifier.sizeIn with [min] as the least width and height. */
    fun sizeIn(modifier: Modifier, min: Dp) = modifier.sizeIn(minWidth = min, minHeight = min)
}

object PaddingModifiers {
    fun padding(modifier: Modifier, horizontal: Dp, vertical: Dp) = modifier.padding(horizontal, vertical)
    /**
     * The floats are read as dp, e.g. paddingSymmetric(m, 16f, 8f) pads 16dp on the left and right
     * and 8dp at the top and bottom.
     */
    fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float) = modifier.padding(horizontal.dp, vertical.dp)
    /**
     * Pads all four sides by the same amount, e.g. 12f gives 12dp on every side.
     */
    fun paddingAll(modifier: Modifier, all: Float) = modifier.padding(all.dp)

    /** Modifier.padding(start, top, end, bottom) in dp; defaults bits 0-3 leave a side at 0. */
    fun paddingWithDefaults(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int) =
        modifier.padding(
            if (defaults and 1 != 0) 0.dp else start.dp, if (defaults and 2 != 0) 0.dp else top.dp,
            if (defaults and 4 != 0) 0.dp else end.dp, if (defaults and 8 != 0) 0.dp else bottom.dp,
        )
}

/**
 * When defaults bit 0 is set the modifier stays enabled whatever enabled says, e.g. defaults 1
 * with enabled false still reacts to taps.
 */
object ClickableModifiers {
    /** Modifier.clickable: defaults bits 0-2 keep enabled, onClickLabel and role at their defaults. */
    fun clickable(modifier: Modifier, enabled: Boolean, label: String?, role: Any?, onClick: () -> Unit, defaults: Int) =
        modifier.clickable(enabled = defaults and 1 != 0 || enabled, onClickLabel = label, onClick = onClick)
}

object VerticalArrangements {
    /**
     * Places children one after another from the top of the column.
     */
    fun top(): Arrangement.Vertical = Arrangement.Top
}

object UiAlignment {
    fun start(): Alignment.Horizontal = Alignment.Start

    /**
     * These return the library's fixed alignment constants; Start, TopStart and TopEnd follow the
     * layout direction, so under right-to-left Start is the right edge.
     */
    object Defaults {
        fun start(): Alignment.Horizontal = Alignment.Start
        fun top(): Alignment.Vertical = Alignment.Top
        fun centerVertically(): Alignment.Vertical = Alignment.CenterVertically
        fun topStart(): Alignment = Alignment.TopStart
        fun topEnd(): Alignment = Alignment.TopEnd
        fun center(): Alignment = Alignment.Center
        fun bottomCenter(): Alignment = Alignment.BottomCenter
    }
}

object ColumnLayouts {
    /**
     * Forwards all three arguments unchanged to o.columnMeasurePolicy; the composer has to be
     * passed in because this function is not itself composable.
     */
    fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
        o.columnMeasurePolicy(arrangement, alignment, composer)
}

/**
 * These return the composition-local keys, not their values; the current density, layout direction
 * or view configuration can only be read from them during composition.
 */
object UiLocals {
    fun localDensity() = LocalDensity
    fun localLayoutDirection() = LocalLayoutDirection
    fun localViewConfiguration() = LocalViewConfiguration
}

object NodeUpdater {
    /**
     * Updater.set runs block on the node when the node is first created, and again only when value
     * differs from the value given last time.
     */
    fun <T> set(composer: Composer, value: T, block: ComposeUiNode.(T) -> Unit) = Updater<ComposeUiNode>(composer).set(value, block)
}

object ThemeLocals {
    /**
     * Returns the key; the colours in effect are read from it during composition, so a screen sees
     * whatever theme was provided above it.
     */
    fun localColorResolver() = LocalAppColors
}

object ColorSurface {
    /** The colour of text where the theme gives none. */
    fun standard(): Color = ThemeColors.defaultColor()
}

/**
 * The two overloads differ only in the colour; the Color one passes Color.value converted to Long,
 * which keeps the same 64 bits that the packed overload takes directly.
 */
object TextViews {
    /** material Text in compiled form with the colour packed (Color.value, = o.Text). */
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = o.Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
        textAlign, lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer, changed, changed1, defaults)

    /** material Text in compiled form with the colour as a Color (see o.Text). */
    fun text(
        text: String, modifier: Modifier?, color: Color, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = o.Text(text, modifier, color.value.toLong(), fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
        textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer, changed,
        changed1, defaults)
}
