package o

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.FabPosition
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.DrawerDefaults
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import kotlinx.coroutines.CoroutineScope

// Compiled-form bridges (composer, changed bits and defaults mask passed explicitly) for the diagnostics screen
// (o.DiagnosticsActivity) and its content lambdas, in the manner of o/ComposeCalls.kt: each builds a
// @Composable lambda calling the library composable (a set defaults bit keeps the library default) and invokes it
// with the composer.

private fun Int.isDefault(bit: Int) = this and (1 shl bit) != 0

@Suppress("UNCHECKED_CAST")
private fun runComposable(composer: Composer, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit).invoke(composer, 0)

/**
 * [content] as a one-parameter composable (a scope or the scaffold's padding). A remembered ComposableLambda is every
 * FunctionN at once, which a cast to a one-parameter function type refuses (the cast checks the first arity, 2), so
 * it is called through its three-argument invoke.
 */
@Suppress("UNCHECKED_CAST")
private fun <P> withParameter(content: Any): @Composable (P) -> Unit =
    if (content is ComposableLambda) { param -> content.invoke(param, currentComposer, 0) }
    else content as @Composable (P) -> Unit

/**
 * A remembered ComposableLambda as the composable function type its caller passes it as. A Kotlin cast to a function
 * type checks the first arity the object implements (2 for a ComposableLambda); this one is the plain class cast the
 * compiled code made.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> composableAs(content: Any): T = content as T

/** A Dp from its float value. */
internal fun toDp(value: Float): Dp = Dp(value)

/** modifier.padding(all). */
internal fun withPadding(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)

/** RowScope's Modifier.weight(weight, fill), called with the scope as receiver and the modifier first. */
internal fun RowScope.weight(modifier: Modifier, weight: Float, fill: Boolean): Modifier = with(this) { modifier.weight(weight, fill) }

/** Modifier.clickable(enabled, onClickLabel, role, onClick); defaults bits 0-2 keep enabled / onClickLabel / role. */
internal fun clickableModifier(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Unit, defaults: Int): Modifier =
    modifier.clickable(
        enabled = if (defaults.isDefault(0)) true else enabled,
        onClickLabel = if (defaults.isDefault(1)) null else onClickLabel,
        role = if (defaults.isDefault(2)) null else role,
        onClick = onClick,
    )

/** A packed Compose colour (Color.value) from its bits. */
internal fun colorFromBits(bits: ULong): Long = Color(bits).value.toLong()

/** The remembered composable lambda of [block] (= ComposeSupport.composableLambda). */
internal fun composableContent(composer: Composer, key: Int, block: Any): ComposableLambda = ComposeSupport.composableLambda(composer, key, block)

/** material Icon(imageVector, contentDescription, modifier, tint); defaults bits 2 modifier, 3 tint. */
@Suppress("FunctionName")
internal fun ContentPainter(icon: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
    runComposable(composer) {
        Icon(
            icon, description,
            modifier = if (defaults.isDefault(2) || modifier == null) Modifier else modifier,
            tint = if (defaults.isDefault(3)) LocalContentColor.current.copy(alpha = LocalContentAlpha.current) else Color(tint.toULong()),
        )
    }

/** material TopAppBar(modifier, backgroundColor, contentColor, elevation, contentPadding, content: RowScope). */
@Suppress("FunctionName", "UNCHECKED_CAST")
internal fun SaverDefaults(
    modifier: Modifier?, backgroundColor: Long, contentColor: Long, elevation: Float, contentPadding: PaddingValues?,
    content: Any, composer: Composer, changed: Int, defaults: Int,
) = runComposable(composer) {
    val background = if (defaults.isDefault(1)) MaterialTheme.colors.primarySurface() else Color(backgroundColor.toULong())
    TopAppBar(
        modifier = if (defaults.isDefault(0) || modifier == null) Modifier else modifier,
        backgroundColor = background,
        contentColor = if (defaults.isDefault(2)) contentColorFor(background) else Color(contentColor.toULong()),
        elevation = if (defaults.isDefault(3)) AppBarDefaults.TopAppBarElevation else Dp(elevation),
        contentPadding = if (defaults.isDefault(4) || contentPadding == null) AppBarDefaults.ContentPadding else contentPadding,
        content = withParameter<RowScope>(content),
    )
}

private fun androidx.compose.material.Colors.primarySurface(): Color = if (isLight) primary else surface

/** material DropdownMenu(expanded, onDismissRequest, modifier, offset (packed DpOffset), properties, content: ColumnScope). */
@Suppress("FunctionName", "UNCHECKED_CAST")
internal fun ExpandableRow(
    expanded: Boolean, onDismissRequest: () -> Unit, modifier: Modifier?, offset: Long, properties: PopupProperties?,
    content: Any, composer: Composer, changed: Int, defaults: Int,
) = runComposable(composer) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = if (defaults.isDefault(2) || modifier == null) Modifier else modifier,
        offset = if (defaults.isDefault(3)) DpOffset(0.dp, 0.dp)
        else DpOffset(Dp(Float.fromBits((offset ushr 32).toInt())), Dp(Float.fromBits(offset.toInt()))),
        properties = if (defaults.isDefault(4) || properties == null) PopupProperties(focusable = true) else properties,
        content = withParameter<ColumnScope>(content),
    )
}

/** Flips an expanded flag (a dropdown's dismiss request closes it). */
class ExpandToggle(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}

/** The compiled-form text call of the diagnostics rows (= o.Text). */
object TextSupport {
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: androidx.compose.ui.text.font.FontStyle?,
        fontWeight: androidx.compose.ui.text.font.FontWeight?, fontFamily: androidx.compose.ui.text.font.FontFamily?,
        letterSpacing: Long, textDecoration: androidx.compose.ui.text.style.TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        onTextLayout: ((androidx.compose.ui.text.TextLayoutResult) -> Unit)?, style: androidx.compose.ui.text.TextStyle?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer, changed, changed1, defaults)
}

/** material Switch(checked, onCheckedChange, modifier, enabled, interactionSource, colors); defaults bits 2-5. */
object SwitchSupport {
    @JvmStatic
    fun toggleSwitch(
        checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier?, enabled: Boolean,
        interactionSource: MutableInteractionSource?, colors: SwitchColors?, composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) {
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = if (defaults.isDefault(2) || modifier == null) Modifier else modifier,
            enabled = if (defaults.isDefault(3)) true else enabled,
            interactionSource = if (defaults.isDefault(4)) null else interactionSource,
            colors = if (defaults.isDefault(5) || colors == null) SwitchDefaults.colors() else colors,
        )
    }
}

/** material Surface(modifier, shape, color, contentColor, border, elevation, content); defaults bits 0-5. */
object SurfaceSupport {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun surface(
        modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, border: BorderStroke?, elevation: Float,
        content: Any, composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) {
        val background = if (defaults.isDefault(2)) MaterialTheme.colors.surface else Color(color.toULong())
        Surface(
            modifier = if (defaults.isDefault(0) || modifier == null) Modifier else modifier,
            shape = if (defaults.isDefault(1) || shape == null) RectangleShape else shape,
            color = background,
            contentColor = if (defaults.isDefault(3)) contentColorFor(background) else Color(contentColor.toULong()),
            border = if (defaults.isDefault(4)) null else border,
            elevation = if (defaults.isDefault(5)) 0.dp else Dp(elevation),
            content = content as @Composable () -> Unit,
        )
    }
}

/** material Scaffold and rememberScaffoldState in compiled form. */
object ScaffoldSupport {
    @JvmStatic
    fun rememberScaffoldState(composer: Composer): ScaffoldState {
        var state: ScaffoldState? = null
        runComposable(composer) { state = androidx.compose.material.rememberScaffoldState() }
        return state!!
    }

    /**
     * Scaffold(modifier, scaffoldState, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition,
     * isFloatingActionButtonDocked, drawerContent, drawerGesturesEnabled, drawerShape, drawerElevation, drawerBackgroundColor,
     * drawerContentColor, drawerScrimColor, backgroundColor, contentColor, content: (PaddingValues)); null slots and the
     * colour/flag values of a call that leaves them to the library keep the library defaults.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun scaffold(
        modifier: Modifier?, scaffoldState: ScaffoldState?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?,
        floatingActionButton: Any?, floatingActionButtonPosition: Int, isFloatingActionButtonDocked: Boolean,
        drawerContent: Any?, drawerGesturesEnabled: Boolean, drawerShape: Shape?, drawerElevation: Float,
        drawerBackgroundColor: Long, drawerContentColor: Long, drawerScrimColor: Long, backgroundColor: Long,
        contentColor: Long, content: Any, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = runComposable(composer) {
        val state = scaffoldState ?: androidx.compose.material.rememberScaffoldState()
        fun color(bit: Int, value: Long, default: Color) = if (defaults.isDefault(bit)) default else Color(value.toULong())
        val background = color(15, backgroundColor, MaterialTheme.colors.background)
        val drawerBackground = color(12, drawerBackgroundColor, MaterialTheme.colors.surface)
        Scaffold(
            modifier = modifier ?: Modifier,
            scaffoldState = state,
            topBar = (topBar as? @Composable () -> Unit) ?: {},
            bottomBar = (bottomBar as? @Composable () -> Unit) ?: {},
            snackbarHost = snackbarHost?.let { withParameter<SnackbarHostState>(it) } ?: { SnackbarHost(it) },
            floatingActionButton = (floatingActionButton as? @Composable () -> Unit) ?: {},
            floatingActionButtonPosition = if (defaults.isDefault(6) || floatingActionButtonPosition != 0) FabPosition.End else FabPosition.Center,
            isFloatingActionButtonDocked = if (defaults.isDefault(7)) false else isFloatingActionButtonDocked,
            drawerContent = drawerContent?.let { composableAs<@Composable ColumnScope.() -> Unit>(it) },
            drawerGesturesEnabled = if (defaults.isDefault(9)) true else drawerGesturesEnabled,
            drawerShape = if (defaults.isDefault(10) || drawerShape == null) MaterialTheme.shapes.large else drawerShape,
            drawerElevation = if (defaults.isDefault(11)) DrawerDefaults.Elevation else Dp(drawerElevation),
            drawerBackgroundColor = drawerBackground,
            drawerContentColor = color(13, drawerContentColor, contentColorFor(drawerBackground)),
            drawerScrimColor = color(14, drawerScrimColor, DrawerDefaults.scrimColor),
            backgroundColor = background,
            contentColor = color(16, contentColor, contentColorFor(background)),
            content = withParameter(content),
        )
    }
}

/** foundation LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
 *  flingBehavior, userScrollEnabled, content); null arguments keep the library defaults. */
object LazyListSupport {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun lazyColumn(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean, content: (LazyListScope) -> Unit, composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) {
        val listState = state ?: rememberLazyListState()
        val arrangement = verticalArrangement ?: if (reverseLayout && !defaults.isDefault(3)) Arrangement.Bottom else Arrangement.Top
        if (flingBehavior == null) {
            LazyColumn(
                modifier = modifier ?: Modifier, state = listState, contentPadding = contentPadding ?: PaddingValues(0.dp),
                reverseLayout = !defaults.isDefault(3) && reverseLayout, verticalArrangement = arrangement,
                horizontalAlignment = horizontalAlignment ?: Alignment.Start,
                userScrollEnabled = defaults.isDefault(7) || userScrollEnabled, content = content,
            )
        } else {
            LazyColumn(
                modifier = modifier ?: Modifier, state = listState, contentPadding = contentPadding ?: PaddingValues(0.dp),
                reverseLayout = !defaults.isDefault(3) && reverseLayout, verticalArrangement = arrangement,
                horizontalAlignment = horizontalAlignment ?: Alignment.Start, flingBehavior = flingBehavior,
                userScrollEnabled = defaults.isDefault(7) || userScrollEnabled, content = content,
            )
        }
    }
}

/** LaunchedEffect(key) { block() } in compiled form. */
object EffectSupport {
    @JvmStatic
    fun launchedEffect(key: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer) =
        runComposable(composer) { LaunchedEffect(key, block) }
}

/** The diagnostics list's state reads: the shown sections, the view model behind the lazy. */
object DiagnosticsListBody {
    @JvmStatic
    fun entries(state: State<List<DiagnosticsSection>>): List<DiagnosticsSection> = state.value
}

object DiagnosticsScreenBody {
    @JvmStatic
    fun store(lazy: Lazy<DiagnosticsViewModel>): DiagnosticsViewModel = lazy.value
}
