/*
 * Gives the poll screen of the live stream plain objects and functions for the Compose APIs it
 * uses: composition locals, alignments, arrangements, measure policies, modifiers, colours,
 * transitions and composables. Library composables are run by calling a @Composable lambda in its
 * (Composer, Int) form with the caller's composer, and composeValue returns what such a block
 * yields. Colours travel as the Long bits of Color.value and are read back by color(); sizes
 * travel as Float dp and become Dp inside the modifier helpers. A defaults mask picks the library
 * default per argument, bit n for argument n: for example, 5 (binary 101) sets bits 0 and 2.
 */
@file:Suppress("UNCHECKED_CAST", "FunctionName")

package o

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.Crossfade
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Compiled-form names of the live stream's poll (o/Poll, its content lambdas, o/PollLoadingContent), each the
// library call or app value it stands for, in the manner of o/ComposeCalls and o/DiagnosticsCalls: composable
// library calls run as a @Composable lambda invoked with the composer; a set defaults bit keeps the library default.

private fun Int.isDefault(bit: Int) = this and (1 shl bit) != 0

private fun runComposable(composer: Composer?, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit).invoke(composer!!, 0)

/**
 * The block runs inside the call to runComposable, so result is set before it is returned. The
 * unchecked cast then hands it back as T.
 */
private fun <T> composeValue(composer: Composer?, block: @Composable () -> T): T {
    var result: Any? = null
    runComposable(composer) { result = block() }
    return result as T
}

/** A composable lambda with a scope receiver ([content] is a ComposableLambda or a (scope, composer, changed) function). */
private fun <S> scoped(content: Any): @Composable S.() -> Unit = {
    if (content is ComposableLambda) content.invoke(this, androidx.compose.runtime.currentComposer, 0)
    else (content as (S, Composer, Int) -> Unit).invoke(this, androidx.compose.runtime.currentComposer, 0)
}

/**
 * Reinterprets the Long as the ULong that Color packs, so a value made by Color.value.toLong()
 * comes back as the same colour.
 */
private fun color(bits: Long) = Color(bits.toULong())

/**
 * Returns the composition-local keys, not their current values; reading a value still needs a
 * composition.
 */
object UiLocals {
    fun density() = LocalDensity
    fun layoutDirection() = LocalLayoutDirection
    fun viewConfiguration() = LocalViewConfiguration
}

/**
 * Each of the three locals has two names here, and both return the same key objects that UiLocals
 * returns.
 */
object CompositionLocals {
    fun localDensity() = LocalDensity
    fun localLayoutDirection() = LocalLayoutDirection
    fun localViewConfiguration() = LocalViewConfiguration
    fun density() = LocalDensity
    fun layoutDirection() = LocalLayoutDirection
    fun viewConfiguration() = LocalViewConfiguration
}

/** The screen's theme colours (LocalThemeColors) and texts by key, as compiled code reads them. */
object ColorsLocal {
    /**
     * Hands out the key itself, so callers read the theme colours through the composer.
     */
    fun get(): ProvidableCompositionLocal<ThemeColors> = LocalThemeColors
}

/** The texts of the screen by key: the event's translations. */
val LocalStringResolver = staticCompositionLocalOf<StringResolver> { EventStringResolver }

/**
 * With no provider above, reads fall back to EventStringResolver, the factory of
 * LocalStringResolver.
 */
object StringResolverLocal {
    fun get(): ProvidableCompositionLocal<StringResolver> = LocalStringResolver
}

/** The string resolver of Compose screens: resource ids through the context, keys through the event's texts. */
object EventStringResolver : StringResolver {
    /**
     * The spread operator passes formatArgs on as separate values, so each one fills one
     * placeholder of the resource string.
     */
    override fun getString(context: android.content.Context, stringResId: Int, vararg formatArgs: Any?): String =
        context.getString(stringResId, *formatArgs)

    /**
     * The quantity picks the plural form only; it fills a placeholder only if it is also passed in
     * formatArgs.
     */
    override fun getQuantityString(context: android.content.Context, pluralsId: Int, quantity: Int, vararg formatArgs: Any?): String =
        context.resources.getQuantityString(pluralsId, quantity, *formatArgs)

    /**
     * Without arguments, the resource text is returned with no formatting applied.
     */
    override fun getString(context: android.content.Context, stringResId: Int): String = context.getString(stringResId)
}

/**
 * Texts looked up by key come from Translations.translate, not from Android resources.
 */
fun Translations.stringResource(key: String): String = translate(key)

/**
 * Each function returns the library's shared alignment constant.
 */
object Alignments {
    fun topStart(): Alignment = Alignment.TopStart
    fun center(): Alignment = Alignment.Center
    fun bottomCenter(): Alignment = Alignment.BottomCenter
    fun start(): Alignment.Horizontal = Alignment.Start

    // Start is also Column's default horizontal alignment.
    object HorizontalAlignment {
        fun defaultValue(): Alignment.Horizontal = Alignment.Start
    }
}

/**
 * CenterVertically is Row's default vertical alignment.
 */
fun Alignment.Companion.centerVertically(): Alignment.Vertical = CenterVertically

/**
 * defaultVertical and top return the same value, Column's default vertical arrangement.
 */
object Arrangements {
    fun top(): Arrangement.Vertical = Arrangement.Top
    fun defaultVertical(): Arrangement.Vertical = Arrangement.Top
}

/**
 * An extension on the Arrangement object, so callers reach its Start through a receiver.
 */
fun Arrangement.start(): Arrangement.Horizontal = Start

/**
 * The qualified o.columnMeasurePolicy names the package-level function; without the package, the
 * name would resolve to this member and call itself.
 */
object ColumnMeasurePolicies {
    fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
        o.columnMeasurePolicy(arrangement, alignment, composer)
}

/**
 * As in ColumnMeasurePolicies, the package qualifier keeps the call from resolving to this
 * same-named member.
 */
object RowMeasurePolicies {
    fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer): MeasurePolicy =
        o.rowMeasurePolicy(arrangement, alignment, composer)
}

/**
 * Passes 0 for changed, so nothing is claimed about the arguments and the remember inside compares
 * them itself.
 */
object BoxMeasurePolicies {
    fun rememberBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy =
        LayoutScopeBridge.rememberBoxMeasurePolicy(alignment, propagateMinConstraints, composer, 0)
}

/**
 * A getter, so each read goes to LayoutScopeBridge and gets foundation's shared scope object.
 */
val BoxScopeInstance: BoxScope get() = LayoutScopeBridge.boxScope()
/**
 * Same as BoxScopeInstance, for the column scope.
 */
val ColumnScopeInstance: ColumnScope get() = LayoutScopeBridge.columnScope()

/** BoxScope's Modifier.align with the modifier first. */
fun BoxScope.align(modifier: Modifier, alignment: Alignment): Modifier = with(this) { modifier.align(alignment) }

/** ColumnScope's Modifier.weight with the modifier first. */
fun ColumnScope.weight(modifier: Modifier, weight: Float, fill: Boolean): Modifier = with(this) { modifier.weight(weight, fill) }

/** Updater.set as compiled code calls it (the node's setters, o.ComposeUiNode). */
object NodeSetters {
    /**
     * Wraps the composer in an Updater; the library's set runs the block on the node when it is
     * inserted or when the value differs from the last one.
     */
    fun <T> set(composer: Composer, value: T, block: ComposeUiNode.(T) -> Unit) =
        androidx.compose.runtime.Updater<ComposeUiNode>(composer).set(value, block)
}

/** Shape values (material's Shapes in compiled code). */
object ShapeValues {
    /**
     * Square corners, as the library's RectangleShape.
     */
    fun rectangle(): Shape = RectangleShape
}

/**
 * The radius is in dp and is applied to all four corners.
 */
object RoundedCorners {
    fun roundedCornerShape(radius: Float): Shape = RoundedCornerShape(radius.dp)
}

/**
 * The brush and shape are passed on unchanged to the library background.
 */
object Backgrounds {
    fun background(modifier: Modifier, brush: Brush, shape: Shape): Modifier = modifier.background(brush, shape)
}

/**
 * The colour arrives as Long bits and is decoded by color() before drawing.
 */
object BackgroundModifiers {
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(color(color), shape)
}

/** A dp value as its float. */
object Dimens {
    /**
     * Returns the value unchanged, because dp values already travel as floats.
     */
    fun dp(value: Float): Float = value
}

/**
 * Both functions return their argument unchanged; units are applied only where a modifier takes
 * the float.
 */
object DensityConverter {
    fun toDp(value: Float): Float = value
    fun alpha(value: Float): Float = value
}

/**
 * height takes a Dp, while the other size helpers take a modifier and no size.
 */
object Sizes {
    fun fillMaxWidth(modifier: Modifier): Modifier = modifier.fillMaxWidth()
    fun fillMaxSize(modifier: Modifier): Modifier = modifier.fillMaxSize()
    fun fillMaxHeight(modifier: Modifier): Modifier = modifier.fillMaxHeight()
    fun height(modifier: Modifier, height: Dp): Modifier = modifier.height(height)
}

/**
 * width takes a Float and turns it into Dp here.
 */
object SizeModifiers {
    fun fillMaxWidth(modifier: Modifier): Modifier = modifier.fillMaxWidth()
    fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    /** Modifier.defaultMinSize(minWidth, minHeight); defaults bit 0 leaves the width unspecified. */
    fun defaultMinSize(modifier: Modifier, minWidth: Float, minHeight: Float, defaults: Int): Modifier =
        modifier.defaultMinSize(if (defaults.isDefault(0)) Dp.Unspecified else minWidth.dp, minHeight.dp)
}

/**
 * Each side has its own bit. For example, defaults 5 (bits 0 and 2) sets start and end to 0.dp and
 * keeps the given top and bottom.
 */
object Paddings {
    /** Modifier.padding(start, top, end, bottom) in dp; defaults bits 0-3 leave a side at 0. */
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(
            if (defaults.isDefault(0)) 0.dp else start.dp, if (defaults.isDefault(1)) 0.dp else top.dp,
            if (defaults.isDefault(2)) 0.dp else end.dp, if (defaults.isDefault(3)) 0.dp else bottom.dp,
        )
}

/**
 * The floats become Dp; symmetricPadding applies horizontal to start and end and vertical to top
 * and bottom.
 */
object PaddingModifiers {
    fun symmetricPadding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)
    fun uniformPadding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
}

/**
 * The ratio is width divided by height, and the library's aspectRatio requires it to be above 0.
 */
object AspectRatios {
    fun aspectRatio(modifier: Modifier, ratio: Float): Modifier = modifier.aspectRatio(ratio)
}

/** ButtonDefaults.MinHeight under its compiled name. */
val ButtonDefaults.minHeight: Dp get() = MinHeight

/**
 * Reading the result back through color() gives Color.Unspecified again.
 */
fun Color.Companion.unspecified(): Long = Unspecified.value.toLong()
/**
 * Keeps the same 64 bits, so values with the top bit set come out as negative Longs.
 */
fun Color.Companion.fromValue(bits: ULong): Long = bits.toLong()

/** The enter and exit transitions of the poll's animated areas. */
object Transitions {
    /** ColumnScope.AnimatedVisibility's default enter and exit. */
    fun enter(): EnterTransition = fadeIn() + expandVertically()
    // The reverse of enter: fade out and shrink vertically together.
    fun exit(): ExitTransition = fadeOut() + shrinkVertically()
    // The lambda maps the full height to the starting offset. For example, { it } starts one full
    // height below, and { -it } one height above.
    fun slideIn(offset: (Int) -> Int): EnterTransition = slideInVertically(initialOffsetY = offset)
    // The lambda maps the full height to the end offset of the slide-out.
    fun slideOut(offset: (Int) -> Int): ExitTransition = slideOutVertically(targetOffsetY = offset)
}

/**
 * Delegates to ComposeSupport.composableLambda; a null composer throws NullPointerException at the
 * !!.
 */
object ComposableLambdas {
    fun composableLambda(composer: Composer?, key: Int, block: Any): ComposableLambda =
        ComposeSupport.composableLambda(composer!!, key, block)
}

object ComposeHelpers {
    /**
     * Resolves the colour resource inside the composition and returns its packed Color.value as a
     * Long.
     */
    fun colorResource(id: Int, composer: Composer): Long = composeValue(composer) { colorResource(id) }.value.toLong()
    /**
     * Loads the painter through ComposeSupport with the given composer.
     */
    fun painterResource(id: Int, composer: Composer): Painter = ComposeSupport.loadPainter(id, composer)
    /**
     * Forwards to Spacer in package o with the same modifier and changed value.
     */
    fun spacer(modifier: Modifier, composer: Composer, changed: Int) = Spacer(modifier, composer, changed)
}

/** ColumnScope.AnimatedVisibility(visible, modifier, enter, exit, label, content); defaults bits 1-4. */
object VisibilityAnimations {
    /**
     * A null modifier, enter, exit or label falls back to Modifier, fade-in with vertical expand,
     * fade-out with vertical shrink, and the label "AnimatedVisibility".
     */
    fun AnimatedVisibility(
        scope: ColumnScope, visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?,
        label: String?, content: Any, composer: Composer?, changed: Int, defaults: Int,
    ) = runComposable(composer) {
        // with(scope) makes the ColumnScope overload of AnimatedVisibility resolve; without it,
        // the call would go to the plain overload.
        with(scope) {
            // scoped lets a ComposableLambda and a plain (scope, composer, changed) function alike
            // receive the AnimatedVisibilityScope, the current composer and a changed value of 0.
            AnimatedVisibility(
                visible = visible,
                modifier = modifier ?: Modifier,
                enter = enter ?: Transitions.enter(),
                exit = exit ?: Transitions.exit(),
                label = label ?: "AnimatedVisibility",
                content = scoped<AnimatedVisibilityScope>(content),
            )
        }
    }
}

/** Crossfade(targetState, modifier, animationSpec, content); null arguments keep the library defaults. */
object Crossfades {
    /**
     * A null animationSpec becomes tween() with its default duration, and the label is always
     * "Crossfade".
     */
    fun <T> Crossfade(
        targetState: T, modifier: Modifier?, animationSpec: FiniteAnimationSpec<Float>?, content: Any,
        composer: Composer?, changed: Int, defaults: Int,
    ) = runComposable(composer) {
        // During a fade, content is called for both the old and the new state, each with the
        // current composer and a changed value of 0.
        Crossfade(targetState, modifier ?: Modifier, animationSpec ?: tween(), label = "Crossfade") { state ->
            if (content is ComposableLambda) content.invoke(state, androidx.compose.runtime.currentComposer, 0)
            else (content as (T, Composer, Int) -> Unit).invoke(state, androidx.compose.runtime.currentComposer, 0)
        }
    }
}

/** material Button(onClick, modifier, enabled, interactionSource, elevation, shape, border, colors, contentPadding, content). */
object Buttons {
    /**
     * A null modifier, shape, colors or contentPadding takes the library default, and content
     * receives the RowScope through scoped.
     */
    fun Button(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, interactionSource: MutableInteractionSource?,
        elevation: ButtonElevation?, shape: Shape?, border: BorderStroke?, colors: ButtonColors?,
        contentPadding: PaddingValues?, content: Any, composer: Composer?, changed: Int, defaults: Int,
    ) = runComposable(composer) {
        // Bit 2 forces enabled to true whatever flag was passed; for example, defaults 4 with
        // enabled false still gives an enabled button. Bit 4 puts ButtonDefaults.elevation() in
        // place of the elevation argument.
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
            content = scoped<RowScope>(content),
        )
    }
}

/** ButtonDefaults.buttonColors with the four colours packed (Color.value). */
fun ButtonDefaults.buttonColors(
    backgroundColor: Long, contentColor: Long, disabledBackgroundColor: Long, disabledContentColor: Long,
    composer: Composer?, changed: Int,
): ButtonColors = composeValue(composer) {
    // The Color arguments select the library's buttonColors member rather than this Long
    // extension, which is why each packed colour is decoded first.
    buttonColors(color(backgroundColor), color(contentColor), color(disabledBackgroundColor), color(disabledContentColor))
}

/** material CircularProgressIndicator(modifier, color, strokeWidth); defaults bits 1 colour, 2 stroke width. */
object ProgressIndicators {
    /**
     * For example, defaults 6 sets bits 1 and 2, so the indicator uses the theme's primary colour
     * and a 4.dp stroke.
     */
    fun CircularProgressIndicator(modifier: Modifier?, color: Long, strokeWidth: Float, composer: Composer?, changed: Int, defaults: Int) =
        runComposable(composer) {
            // Without bit 1 the colour bits are decoded by color(), and without bit 2 the stroke
            // width becomes Dp.
            CircularProgressIndicator(
                modifier = modifier ?: Modifier,
                color = if (defaults.isDefault(1)) MaterialTheme.colors.primary else color(color),
                strokeWidth = if (defaults.isDefault(2)) 4.dp else strokeWidth.dp,
            )
        }
}

/** material Text and Icon in compiled form (= o.Text, o.Icon). */
object Texts {
    /**
     * Forwards every argument to o.Text; a null composer throws NullPointerException at the !!.
     */
    fun Text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: Composer?, changed: Int, changed1: Int, defaults: Int,
    ) = o.Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer!!, changed, changed1, defaults)
}

/**
 * The same forwarding to o.Text, but it takes a composer that cannot be null.
 */
object TextComposables {
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = o.Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer, changed, changed1, defaults)
}

object IconComposables {
    /**
     * Forwards the painter, description, modifier and packed tint to o.Icon without change.
     */
    fun icon(painter: Painter, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        o.Icon(painter, description, modifier, tint, composer, changed, defaults)
}
