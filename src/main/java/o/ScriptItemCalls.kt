@file:Suppress("ObjectPropertyName", "FunctionName", "ClassName", "UNUSED_PARAMETER", "UNCHECKED_CAST")

package o

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import coil.request.ImageRequest
import com.prirero.android.helpers.ContrastModeColor

// Compiled-form names of the app-script composables (o.ScriptInfoRenderer, o.ScriptChoiceSection, o.BucketCounter),
// after o/UnmuteHintCalls.kt: each stands for the library call that the compiled code made, under the name it has
// there. The layout nodes are compose-ui's own (o.ComposeUiNode, o.UiNodeBridge); images load through Coil as the
// feed's cards do (o.FeedPostCalls).

/** Runs [block] as a composable in [composer]'s composition. */
private fun compose(composer: Composer, block: @Composable () -> Unit) = (block as (Composer, Int) -> Unit).invoke(composer, 0)

// The composer's calls.
fun Composer.RemoteActionCompatParcelizer(key: Int): Composer = startRestartGroup(key)
fun Composer.IconCompatParcelizer(key: Int) = startReplaceableGroup(key)
fun Composer.AudioAttributesImplApi26Parcelizer() = endReplaceableGroup()
fun Composer.`MediaBrowserCompat$MediaItem`(): Applier<*> = applier
fun Composer.ResultReceiver() = startReusableNode()
fun Composer.`MediaSessionCompat$ResultReceiverWrapper`(): Boolean = inserting
fun <T> Composer.AudioAttributesCompatParcelizer(factory: () -> T) = createNode(factory)
fun Composer.ensureViewModelStore() = useNode()
fun Composer.write() = disableReusing()
fun Composer.AudioAttributesCompatParcelizer() = enableReusing()
fun Composer.`MediaBrowserCompat$ItemReceiver`() = endNode()
fun Composer.`MediaBrowserCompat$CustomActionResultReceiver`(): ScopeUpdateScope? = endRestartGroup()

/** ScopeUpdateScope.updateScope(block): what re-runs the group when its scope is invalidated. */
fun ScopeUpdateScope.read(block: (Composer, Int) -> Unit) = updateScope(block)

/** Modifier.then. */
fun Modifier.RemoteActionCompatParcelizer(other: Modifier): Modifier = then(other)

/** RowScope.weight(modifier, weight, fill). */
fun RowScope.RemoteActionCompatParcelizer(modifier: Modifier, weight: Float, fill: Boolean): Modifier =
    with(this) { modifier.weight(weight, fill) }

// The types the compiled code names.
typealias `SnapshotKt$emptyLambda$1` = Density
typealias `TabRowKt$ScrollableTabRow$2` = ViewConfiguration
typealias `IntrinsicMeasureBlocks$VerticalMinWidth$1` = Applier<*>
typealias `ScaffoldKt$Scaffold$child$1$1$1` = ComposeUiNode
typealias `LazyListItemPlacementAnimator$getAnimatedOffset$1`<T> = SkippableUpdater<T>
typealias `Latch$await$2$2` = FontWeight
typealias ContrastPalette = AppColors

/** The layout node's companion: itself, and its factory and setters under their compiled names. */
val ComposeUiNode.Companion.write_3: ComposeUiNode.Companion get() = this
val ComposeUiNode.Companion.RemoteActionCompatParcelizer: ScriptNodeSetters get() = ScriptNodeSetters

object ScriptNodeSetters {
    fun RemoteActionCompatParcelizer() = ComposeUiNode.Constructor
    fun read() = ComposeUiNode.SetMeasurePolicy
    fun AudioAttributesCompatParcelizer() = ComposeUiNode.SetDensity
    fun write() = ComposeUiNode.SetLayoutDirection
    fun `MediaBrowserCompat$ItemReceiver`() = ComposeUiNode.SetViewConfiguration
}

/** Updater.set(composer, value, setter): writes a value onto the node being set up. */
object `LazyListMeasureKt$measureLazyList$3` {
    @JvmStatic
    fun <T> RemoteActionCompatParcelizer(composer: Composer, value: T, block: ComposeUiNode.(T) -> Unit) =
        Updater<ComposeUiNode>(composer).set(value, block)
}

/** materializerOf(modifier). */
object `ModalBottomSheetKt$ModalBottomSheetLayout$2` {
    @JvmStatic fun AudioAttributesCompatParcelizer(modifier: Modifier) = materializerOf(modifier)
}

/** The composition locals of density, layout direction and view configuration. */
object `SwipeableKt$swipeable$3` {
    @JvmStatic fun write() = LocalDensity
    @JvmStatic fun AudioAttributesImplBaseParcelizer() = LocalLayoutDirection
    @JvmStatic fun `MediaBrowserCompat$SearchResultReceiver`() = LocalViewConfiguration
}

/** The composition local of the Android context. */
object `SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPostFling$1` {
    @JvmStatic fun read() = LocalContext
}

/** Arrangement: itself, Start, Top and Center. */
object `Transition$totalDurationNanos$2` {
    @JvmField val write = Arrangement
    @JvmStatic fun IconCompatParcelizer(): Arrangement.Horizontal = Arrangement.Start
    @JvmStatic fun AudioAttributesCompatParcelizer(): Arrangement.Vertical = Arrangement.Top
    @JvmStatic fun read(): Arrangement.HorizontalOrVertical = Arrangement.Center
}

/** Alignment's companion: itself, and Top, CenterVertically, CenterHorizontally and Center. */
object `CoreTextFieldKt$CoreTextField$semanticsModifier$1$4` {
    @JvmField val RemoteActionCompatParcelizer = Alignment
    @JvmField val IconCompatParcelizer = Alignments

    object Alignments {
        fun `MediaBrowserCompat$SearchResultReceiver`(): Alignment.Vertical = Alignment.Top
        fun AudioAttributesImplApi21Parcelizer(): Alignment.Vertical = Alignment.CenterVertically
        fun `MediaBrowserCompat$CustomActionResultReceiver`(): Alignment.Horizontal = Alignment.CenterHorizontally
        fun AudioAttributesCompatParcelizer(): Alignment = Alignment.Center
    }
}

/** rowMeasurePolicy(arrangement, alignment). */
object `BorderKt$drawRoundRectBorder$1` {
    @JvmStatic
    fun read(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer) =
        rowMeasurePolicy(arrangement, alignment, composer)
}

/** columnMeasurePolicy(arrangement, alignment). */
object `VectorConvertersKt$DpOffsetToVector$1` {
    @JvmStatic
    fun IconCompatParcelizer(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer) =
        columnMeasurePolicy(arrangement, alignment, composer)
}

/** The Column scope of a column's content. */
object `VectorConvertersKt$DpOffsetToVector$2` {
    @JvmField val IconCompatParcelizer: ColumnScope = LayoutScopeBridge.columnScope()
}

/** The Row scope of a row's content. */
object `BorderKt$drawRoundRectBorder$2` {
    @JvmField val IconCompatParcelizer: RowScope = LayoutScopeBridge.rowScope()
}

/** foundation's size modifiers. */
object `BorderKt$drawRectBorder$1` {
    /** Modifier.fillMaxSize(). */
    @JvmStatic fun AudioAttributesCompatParcelizer(modifier: Modifier) = modifier.fillMaxSize()
    /** Modifier.fillMaxWidth(). */
    @JvmStatic fun IconCompatParcelizer(modifier: Modifier) = modifier.fillMaxWidth()
    /** Modifier.size(size) (a picture's size, where AudioAttributesCompatParcelizer sizes a box). */
    @JvmStatic fun IconCompatParcelizer(modifier: Modifier, size: Float) = modifier.size(size.dp)
    /** Modifier.size(size). */
    @JvmStatic fun AudioAttributesCompatParcelizer(modifier: Modifier, size: Float) = modifier.size(size.dp)
    /** Modifier.size(width, height). */
    @JvmStatic fun AudioAttributesCompatParcelizer(modifier: Modifier, width: Float, height: Float) = modifier.size(width.dp, height.dp)
}

/** Modifier.clickable(enabled, onClickLabel, role, onClick); defaults bits 0-2 keep the first three at their defaults. */
object `EnterExitTransitionKt$createModifier$$inlined$animateValue$1` {
    @JvmStatic
    fun write(modifier: Modifier, enabled: Boolean, label: String?, role: Any?, onClick: () -> Unit, defaults: Int) =
        modifier.clickable(enabled = defaults and 1 != 0 || enabled, onClickLabel = label, onClick = onClick)
}

/** Modifier.background(color, shape). */
object `CrossfadeKt$Crossfade$4$1$1$1` {
    @JvmStatic fun read(modifier: Modifier, color: Color, shape: Shape) = modifier.background(color, shape)
}

/** RectangleShape. */
object `SelectionMagnifierKt$UnspecifiedSafeOffsetVectorConverter$2` {
    @JvmStatic fun write(): Shape = RectangleShape
}

/** Color from its packed value, Color.Transparent and Color.Black. */
object `TextFieldScrollerPosition$Companion$Saver$2` {
    @JvmStatic fun read(value: Long) = Color(value.toULong())
    @JvmStatic fun read(value: ULong) = Color(value)
    @JvmStatic fun AudioAttributesImplApi26Parcelizer() = Color.Transparent
    @JvmStatic fun write() = Color.Black
}

/** TextUnit from its packed value. */
object `SnapshotStateList$addAll$1` {
    @JvmStatic fun IconCompatParcelizer(packed: Long) = packed
}

/** TextAlign.Center, and a TextAlign from its value. */
object `SaveableStateHolderKt$rememberSaveableStateHolder$1` {
    @JvmStatic fun RemoteActionCompatParcelizer(): TextAlign = TextAlign.Center
    @JvmStatic fun IconCompatParcelizer(align: TextAlign) = align
}

/** TextStyle(color, fontSize, fontWeight, ...) in compiled form (o.FeedPostCalls.TextStyleSpec). */
fun `RippleAnimation$fadeIn$2$3`(
    color: Color, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?,
    featureSettings: String?, letterSpacing: Long, baselineShift: Any?, geometricTransform: Any?, localeList: Any?,
    background: Long, decoration: Any?, shadow: Any?, textAlign: Any?, textDirection: Any?, lineHeight: Long,
    textIndent: Any?, defaults: Int,
): TextStyle = FeedPostCalls.TextStyleSpec(color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily,
    featureSettings, letterSpacing, baselineShift, geometricTransform, localeList, background, decoration, shadow,
    textAlign, textDirection, lineHeight, textIndent, defaults)

/** The theme colours of the screen (contrast-mode slots). */
object ContrastPalettes {
    @JvmStatic fun localPalette() = LocalAppColors
}

/** The colour of [slot] while contrast mode is on (unless [ignoreContrastMode]), else [default]. */
fun AppColors.resolve(default: Color, slot: ContrastModeColor, ignoreContrastMode: Boolean) =
    color(default, slot, ignoreContrastMode)

/** foundation Image(painter, contentDescription, modifier) in compiled form (defaults bits 3-6 keep the rest). */
object `EnterExitTransitionKt$createModifier$alpha$2` {
    @JvmStatic
    fun read(painter: Painter, description: String?, modifier: Modifier?, alignment: Alignment?, contentScale: Any?, alpha: Float,
             colorFilter: Any?, composer: Composer, changed: Int, defaults: Int) =
        compose(composer) { Image(painter, description, modifier ?: Modifier) }
}

/** An image path as a URL under the open event's node (o.FeedPostCalls.AssetUrls). */
object getKnownPropertyNames {
    @JvmStatic
    fun read(url: String, baseUrl: String?, absolute: Boolean, defaults: Int) = FeedPostCalls.AssetUrls.resolve(url, baseUrl, absolute, defaults)
}

object IconUrls {
    @JvmStatic
    fun resolve(url: String, baseUrl: String?, absolute: Boolean, defaults: Int) = FeedPostCalls.AssetUrls.resolve(url, baseUrl, absolute, defaults)
}

object ImageUrls {
    @JvmStatic fun resolve(url: String?): String? = url?.let { FeedPostCalls.AssetUrls.resolve(it, null, false, 6) }
}

// Coil: the loader of the composition, the request and the painter.
object startPostponedEnterTransition {
    @JvmStatic fun IconCompatParcelizer() = FeedPostCalls.ImageLoaderLocals.loader()
}

object unregisterForContextMenu {
    @JvmStatic
    fun IconCompatParcelizer(local: coil.compose.ImageLoaderProvidableCompositionLocal, composer: Composer) =
        FeedPostCalls.ImageLoaders.resolveLoader(local, composer)
}

object `Fragment$InstantiationException` {
    @JvmField val AudioAttributesCompatParcelizer = ExecuteCallbacks

    object ExecuteCallbacks {
        @JvmField val RemoteActionCompatParcelizer_3 = FeedPostCalls.RemoteImagePainter.defaultTransform
    }
}

/** An image request being built: what it loads ([write_3]). */
object GetRetainInstanceUsageViolation {
    @JvmStatic fun AudioAttributesCompatParcelizer(context: Context) = Builder(context)

    class Builder(private val context: Context) {
        var write_3: Any? = null
        fun IconCompatParcelizer(): ImageRequest = ImageRequest.Builder(context).data(write_3).build()
    }
}

object `Fragment$SavedState` {
    @JvmStatic
    fun read(request: ImageRequest, loader: coil.ImageLoader, callback: coil.compose.ImagePainter.ExecuteCallback, composer: Composer) =
        FeedPostCalls.RemoteImages.rememberPainter(request, loader, callback, composer)
}
