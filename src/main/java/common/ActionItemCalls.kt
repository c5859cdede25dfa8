@file:Suppress("UNCHECKED_CAST", "FunctionName")

package common

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import coil.ImageLoader
import coil.compose.ImagePainter
import coil.compose.ImageLoaderProvidableCompositionLocal
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.prirero.android.models.AppScriptInfo
import o.ComposeUiNode
import o.ThemeColors

// Compiled-form names of common.ActionItemRow (composer passed explicitly), each the library call or app value it
// stands for; the node factory and setters are compose-ui's own (o.ComposeUiNode, o.UiNodeBridge), text goes
// through o.Text, and composable library calls run as a @Composable lambda invoked with the composer.

/** A row that runs an app script: its [title] goes with the script [action] to the row's click handler. */
class ActionItem(val title: String, val action: AppScriptInfo, val iconUrl: String? = null, val subtitle: String? = null)

object ItemRenderers {
    /** Draws items of one kind in a list. */
    interface Renderer
}

/** Runs [block] as composable content in [composer]. */
private fun <T> compose(composer: Composer, block: @Composable () -> T): T {
    var result: Any? = null
    val content: @Composable () -> Unit = { result = block() }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
    return result as T
}

/** The layout node as the row names it: compose-ui's own node (o.ComposeUiNode), its factory and setters. */
interface UiNode {
    companion object {
        val SETTERS get() = Setters
    }

    object Setters {
        fun factory(): () -> UiNode = ComposeUiNode.Constructor as () -> UiNode
        fun setMeasurePolicy() = ComposeUiNode.SetMeasurePolicy as UiNode.(MeasurePolicy) -> Unit
        fun setDensity() = ComposeUiNode.SetDensity as UiNode.(Density) -> Unit
        fun setLayoutDirection() = ComposeUiNode.SetLayoutDirection as UiNode.(LayoutDirection) -> Unit
        fun setViewConfiguration() = ComposeUiNode.SetViewConfiguration as UiNode.(ViewConfiguration) -> Unit
    }
}
typealias UiApplier = Applier<*>
typealias UiDensity = Density
typealias UiViewConfiguration = ViewConfiguration
typealias UiMeasurePolicy = MeasurePolicy
typealias UiSkippableUpdater<T> = SkippableUpdater<T>
typealias UiUpdateScope = ScopeUpdateScope

fun Composer.applier(): Applier<*> = applier
fun Composer.inserting(): Boolean = inserting

/** A modifier in the row's compiled form; [Empty] is the empty one. */
open class UiModifier(val modifier: Modifier) {
    class Empty : UiModifier(Modifier)

    companion object {
        @JvmField val EMPTY = Empty()
    }
}

object UiDp {
    fun of(value: Float) = value
}

object UiPadding {
    /** Modifier.padding(start, top, end, bottom) in dp; defaults bits 0-3 leave a side at 0. */
    fun padding(modifier: UiModifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int) =
        UiModifier(modifier.modifier.padding(start.dp, top.dp, end.dp, bottom.dp))
}

object UiSize {
    fun size(modifier: UiModifier, width: Float, height: Float) = UiModifier(modifier.modifier.size(width.dp, height.dp))
}

object UiClickable {
    /** Modifier.clickable: defaults bits 0-2 keep enabled, onClickLabel and role at their defaults. */
    fun clickable(modifier: UiModifier, enabled: Boolean, label: String?, role: Any?, onClick: () -> Unit, defaults: Int) =
        UiModifier(modifier.modifier.clickable(enabled = defaults and 1 != 0 || enabled, onClickLabel = label, onClick = onClick))
}

object UiAlignment {
    @JvmField val PRESETS = Presets

    object Presets {
        fun centerVertically() = Vertical(Alignment.CenterVertically)
    }

    class Vertical(val alignment: Alignment.Vertical)
}

object UiArrangement {
    fun start(): Arrangement.Horizontal = Arrangement.Start
}

object UiRow {
    fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: UiAlignment.Vertical, composer: Composer) =
        o.rowMeasurePolicy(arrangement, alignment.alignment, composer)
}

/** The scope of the row's children (unused by them). */
class UiRowScope private constructor() {
    companion object {
        @JvmField val INSTANCE = UiRowScope()
    }
}

object UiLocals {
    fun localDensity() = LocalDensity
    fun localLayoutDirection() = LocalLayoutDirection
    fun localViewConfiguration() = LocalViewConfiguration
}

object UiAndroidLocals {
    fun localContext() = LocalContext
}

object UiLayout {
    fun materializerOf(modifier: UiModifier) =
        o.materializerOf(modifier.modifier) as (SkippableUpdater<UiNode>, Composer, Int) -> Unit
}

object UiUpdater {
    fun <T> set(composer: Composer, value: T, block: UiNode.(T) -> Unit) = Updater<UiNode>(composer).set(value, block)
}

object HtmlStrings {
    /** [text] with its HTML entities turned into characters ("&amp;" gives "&"). */
    fun unescape(text: String, unused: Any?, strict: Boolean, defaults: Int): String =
        HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
}

object ImageLoaderLocals {
    fun localImageLoader() = LocalImageLoader
}

typealias RemoteImageLoader = ImageLoader

object ImageLoaders {
    fun current(local: ImageLoaderProvidableCompositionLocal, composer: Composer): ImageLoader = compose(composer) { local.current }
}

/** An image request being built: [data] is what is loaded (a URL). */
class RemoteImageRequest {
    class Builder(private val context: Context) {
        var data: Any? = null
        fun build(): ImageRequest = ImageRequest.Builder(context).data(data).build()
    }
}

/** A painter that loads a remote image; [Transform] decides when a new request replaces the shown one. */
class RemoteImagePainter(val painter: Painter) {
    class Transform(val callback: ImagePainter.ExecuteCallback) {
        companion object {
            @JvmField val DEFAULT = Transform(ImagePainter.ExecuteCallback.Default)
        }
    }
}

object RemoteImagePainters {
    fun remember(request: ImageRequest, loader: ImageLoader, transform: RemoteImagePainter.Transform, composer: Composer) =
        RemoteImagePainter(compose(composer) { rememberImagePainter(request, loader, transform.callback) })
}

object UiImage {
    /** foundation Image(painter, description, modifier); defaults bits 3-6 keep alignment, scale, alpha, filter. */
    fun image(painter: RemoteImagePainter, description: String?, modifier: UiModifier, alignment: Any?, contentScale: Any?,
              alpha: Float, colorFilter: Any?, composer: Composer, changed: Int, defaults: Int) {
        compose(composer) { Image(painter.painter, description, modifier.modifier) }
    }
}

object UiColors {
    /** The colour of secondary text where the theme gives none. */
    fun textColor(): Long = ThemeColors.defaultColor().value.toLong()
}

object UiTextUnit {
    fun of(packed: Long) = packed
}

/** TextStyle in compiled form: its colour and font size (packed), the other 16 values left at their defaults. */
fun UiTextStyle(color: Long, fontSize: Long, vararg defaulted: Any?): TextStyle =
    TextStyle(color = Color(color.toULong()), fontSize = o.textUnitOf(fontSize))

object UiText {
    fun text(
        text: String, modifier: UiModifier, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        fontFamily: Any?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, onTextLayout: Any?, style: TextStyle, composer: Composer, changed: Int,
        changed1: Int, defaults: Int,
    ) = o.Text(text, modifier.modifier, color, fontSize, null, null, null, letterSpacing, null, null, lineHeight,
        overflow, softWrap, maxLines, null, style, composer, changed, changed1, defaults)
}
