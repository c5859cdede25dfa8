@file:Suppress("UNCHECKED_CAST", "FunctionName")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package o

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.prirero.android.ui.diagnostics.DiagnosticsKey

// Compiled-form names of the diagnostics screen's first-commit copy (its onCreate, section cards and item rows, now
// in o.DiagnosticsActivity), in the manner of o/DiagnosticsCalls.kt: each is the library call or the app
// piece it stands for. Its model is the screen's own: a group is a DiagnosticsSection, an item a DiagnosticsRow, the
// handler the DiagnosticsViewModel; its item contents, handlers and click actions are the o/ family's classes.

typealias DiagnosticsGroup = DiagnosticsSection
typealias DiagnosticsHandler = DiagnosticsViewModel
typealias ScreenContent = ItemListScreen
typealias ActionItemContent = ContentSlot
typealias ToggleItemContent = ContentBuilder
typealias EditableItemContent = DiagnosticsItemContent
typealias MutableValueState = MutableState<Boolean>
typealias ValueState = State<*>
typealias LoopCounter = DecodeState
typealias NodeUpdater = SkippableUpdater<ComposeUiNode>
typealias UiApplier = Applier<*>
typealias ScreenDensity = Density
typealias TouchConfiguration = androidx.compose.ui.platform.ViewConfiguration

fun Composer.skipping(): Boolean = skipping
fun Composer.applier(): Applier<*> = applier
fun Composer.inserting(): Boolean = inserting
fun Composer.defaultsInvalid(): Boolean = defaultsInvalid

/** The layout node's factory and setters under their compiled names (o.ComposeUiNode's, compose-ui's own). */
class UiNode private constructor() {
    companion object {
        fun factory(): () -> ComposeUiNode = ComposeUiNode.Constructor
        fun setMeasurePolicy() = ComposeUiNode.SetMeasurePolicy
        fun setDensity() = ComposeUiNode.SetDensity
        fun setLayoutDirection() = ComposeUiNode.SetLayoutDirection
        fun setTouchConfiguration() = ComposeUiNode.SetViewConfiguration
    }
}

/** An item's handlers: the o/ family's binders, which report to the view model (renderItem has one). */
fun ActionItemHandler(handler: DiagnosticsHandler?, item: DiagnosticsRow): (DiagnosticsKey) -> Unit = ConverterBinder(handler!!, item)
fun ToggleItemHandler(handler: DiagnosticsHandler?, item: DiagnosticsRow): (Boolean) -> Unit = BooleanBinder(handler!!, item)
fun EditableItemHandler(handler: DiagnosticsHandler?, item: DiagnosticsRow): (String) -> Unit = ContentTypeBinder(handler!!, item)

/** A state's value (readFlag). */
fun State<*>.current(): Any? = value

/** Sets a flag state (writeFlag). */
fun MutableState<Boolean>.update(value: Boolean) {
    this.value = value
}

/** The activity's content view: a ComposeView showing [content] (setContent of activity-compose). */
object ActivityContent {
    fun setContent(activity: ComponentActivity, content: ComposableLambda) {
        activity.setContentView(ComposeView(activity).apply {
            setContent { content.invoke(currentComposer, 0) }
        })
    }
}

/** The application context (the screen's settings link names the app's package). */
class AppContextProvider private constructor() {
    fun context(): Context = MainApplication.context

    companion object {
        @JvmField val INSTANCE = AppContextProvider()
    }
}

/** The compiler's composableLambdaInstance(key, tracked, block): a composable lambda made outside a composition. */
fun ComposeSupport.composableLambdaInstance(key: Int, tracked: Boolean, block: Any): ComposableLambda =
    androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, block)

/** mutableStateOf(value, policy) under its compiled name. */
fun ComposeSupport.mutableStateOf(value: Boolean, policy: Nothing?): MutableValueState = newState(value, policy)

/** material Card(modifier, shape, backgroundColor, contentColor, border, elevation, content); defaults bits 0-4. */
fun ComposeSupport.card(
    modifier: Modifier?, shape: Shape?, backgroundColor: Long, contentColor: Long, border: BorderStroke?,
    elevation: Dp, content: Any, composer: Composer, changed: Int, defaults: Int,
) {
    fun default(bit: Int) = defaults and (1 shl bit) != 0
    val body: @Composable () -> Unit = {
        val background = if (default(2)) MaterialTheme.colors.surface else Color(backgroundColor.toULong())
        Card(
            modifier = if (default(0) || modifier == null) Modifier else modifier,
            shape = if (default(1) || shape == null) MaterialTheme.shapes.medium else shape,
            backgroundColor = background,
            contentColor = if (default(3)) androidx.compose.material.contentColorFor(background) else Color(contentColor.toULong()),
            border = if (default(4)) null else border,
            elevation = elevation,
        ) { (content as ComposableLambda).invoke(currentComposer, 0) }
    }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** The app's Material theme around [content] (dark as the system is, unless given: defaults bit 0). */
fun AppTheme.render(darkTheme: Boolean, content: Any, composer: Composer, changed: Int, defaults: Int) {
    val body: @Composable () -> Unit = {
        val dark = if (defaults and 1 != 0) isSystemInDarkTheme() else darkTheme
        MaterialTheme(colors = if (dark) darkColors() else lightColors()) {
            (content as ComposableLambda).invoke(currentComposer, 0)
        }
    }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}

object Clickables {
    fun clickable(modifier: Modifier, enabled: Boolean, label: String?, role: Any?, onClick: () -> Unit, defaults: Int) =
        clickableModifier(modifier, enabled, label, role as androidx.compose.ui.semantics.Role?, onClick, defaults)
}

object RowLayout {
    fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer) =
        o.rowMeasurePolicy(arrangement, alignment, composer)
}

object Materializer {
    fun materializerOf(modifier: Modifier) = o.materializerOf(modifier)
}

object Updaters {
    fun <T> set(composer: Composer, value: T, block: ComposeUiNode.(T) -> Unit) = Updater<ComposeUiNode>(composer).set(value, block)
}

/** foundation's RowScope of an inlined Row (its RowScopeInstance, which Kotlin outside foundation cannot name). */
object RowScopeImpl {
    @JvmField
    val INSTANCE: RowScope = Class.forName("androidx.compose.foundation.layout.RowScopeInstance")
        .getField("INSTANCE").get(null) as RowScope
}

/** An item row's click: the optional handler, when there is one. */
class OptionalClickAction(private val click: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        click?.invoke()
    }
}

/** An action item's click: the handler gets the item's key. */
class ActionItemClick(private val handler: ((DiagnosticsKey) -> Unit)?, private val item: DiagnosticsRow.ClickableRow) : () -> Unit {
    override fun invoke() {
        handler?.invoke(item.key)
    }
}

/** A toggle item's click: the handler gets the opposite of its state. */
class ToggleItemClick(private val handler: ((Boolean) -> Unit)?, private val item: DiagnosticsRow.CheckableRow) : () -> Unit {
    override fun invoke() {
        handler?.invoke(!item.checked)
    }
}

/** An editable item's click: opens its menu. */
class EditableItemClick(private val expanded: MutableValueState) : () -> Unit {
    override fun invoke() {
        DiagnosticsActivity.writeFlag(expanded, true)
    }
}

/** A menu value's click: the value goes to [onSelect]. */
class TextRowClick(private val onSelect: (String) -> Unit, private val text: String) : () -> Unit {
    override fun invoke() {
        onSelect(text)
    }
}

/** The default handlers of an item with none. */
class NoOpActionHandler private constructor() : (DiagnosticsKey) -> Unit {
    override fun invoke(key: DiagnosticsKey) {}

    companion object {
        @JvmField val INSTANCE = NoOpActionHandler()
    }
}

class NoOpToggleHandler private constructor() : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {}

    companion object {
        @JvmField val INSTANCE = NoOpToggleHandler()
    }
}

/** An info item's row: its title and, filling the rest, its value. */
class InfoItemContent(private val item: DiagnosticsRow.DataRow) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        Text(item.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 64, 65534)
        Text(item.value, scope.weight(Modifier, 1.0f, true), 0L, 0L, null, null, null, 0L, null,
            androidx.compose.ui.text.style.TextAlign.End, 0L, 0, false, 0, null, null, composer, 0, 64, 65020)
    }
}

/** A section card's content: its header, then each item drawn by DiagnosticsActivity.renderItem. */
class DiagnosticsGroupContent(
    private val group: DiagnosticsGroup,
    private val activity: DiagnosticsActivity,
    private val handler: DiagnosticsHandler,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedArg: Int) {
        val body: @Composable () -> Unit = {
            androidx.compose.foundation.layout.Column {
                androidx.compose.material.Text(group.header, Modifier.padding(Dp(8f)),
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)
                for (item in group.rows) {
                    DiagnosticsActivity.renderItem(activity, item, handler, currentComposer, 0)
                }
            }
        }
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

/** renderItem's restart: draws the item again with the same arguments. */
class ItemRecomposer(
    private val activity: DiagnosticsActivity?,
    private val item: DiagnosticsRow?,
    private val handler: DiagnosticsHandler?,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedArg: Int) {
        DiagnosticsActivity.renderItem(activity, item, handler, composer, changed or 1)
    }
}

/** The diagnostics screen's own forms of the layout calls (the live-stream screen has other forms under these names). */
object DiagnosticsActivityCalls {
    object Dimens {
        fun dp(value: Float): Dp = Dp(value)
    }

    object Sizes {
        fun fillMaxWidth(modifier: Modifier): Modifier = modifier.fillMaxWidth()
    }

    object Paddings {
        fun all(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)
        fun symmetric(modifier: Modifier, horizontal: Dp, vertical: Dp): Modifier = modifier.padding(horizontal, vertical)
    }

    class Alignments {
        companion object {
            fun centerVertically(): Alignment.Vertical = Alignment.CenterVertically
        }
    }

    object Arrangements {
        fun start(): Arrangement.Horizontal = Arrangement.Start
    }

    object UiLocals {
        fun density() = LocalDensity
        fun layoutDirection() = LocalLayoutDirection
        fun touchConfiguration() = LocalViewConfiguration
    }

    object Texts {
        fun text(
            text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: androidx.compose.ui.text.font.FontStyle?,
            fontWeight: androidx.compose.ui.text.font.FontWeight?, fontFamily: androidx.compose.ui.text.font.FontFamily?,
            letterSpacing: Long, textDecoration: androidx.compose.ui.text.style.TextDecoration?,
            textAlign: androidx.compose.ui.text.style.TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean,
            maxLines: Int, onTextLayout: ((androidx.compose.ui.text.TextLayoutResult) -> Unit)?,
            style: androidx.compose.ui.text.TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
        ) = Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
            lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer, changed, changed1, defaults)
    }
}
