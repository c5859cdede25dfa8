@file:Suppress("UNCHECKED_CAST", "FunctionName", "UNUSED_PARAMETER")

package o

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.ImageLoaderProvidableCompositionLocal
import coil.compose.ImagePainter
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import coil.transform.Transformation
import com.prirero.android.helpers.ContrastModeColor

// Compiled-form names of the feed's reply card (o.FeedPostItem.render): each is the library call or app value it
// stands for. Layout nodes are compose-ui's own (o.ComposeUiNode, o.UiNodeBridge, o.FeedLayoutBridge); composable
// library calls run as a @Composable lambda invoked with the composer (as in o.ComposeCalls). The file imports
// them from here by name.
object FeedPostCalls {

    private fun <T> compose(composer: Composer, block: @Composable () -> T): T {
        var result: Any? = null
        val content: @Composable () -> Unit = { result = block() }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
        return result as T
    }

    /** Reads a value's text (the reply card gives none). */
    interface TextProvider {
        fun textFor(value: Any): String?
    }

    fun Composer.currentApplier(): Applier<*> = applier
    fun ComposeUiNode.Companion.factory(): () -> ComposeUiNode = Constructor

    /** [colors]' colour of [slot] over [default] (AppColors.color). */
    fun AppColors.resolve(default: Color, slot: ContrastModeColor, ignoreContrastMode: Boolean): Color =
        color(default, slot, ignoreContrastMode)

    /** A bold weight. */
    fun FontWeight.Companion.emphasized(): FontWeight = Bold

    object Dimens {
        /** A size in dp as compiled code passes it (a float). */
        fun dp(value: Float): Float = value
    }

    object NodeUpdater {
        fun <T> set(composer: Composer, value: T, block: ComposeUiNode.(T) -> Unit) = Updater<ComposeUiNode>(composer).set(value, block)
    }

    object Layouts {
        fun materializerOf(modifier: Modifier) = o.materializerOf(modifier)
    }

    object UiLocals {
        fun density() = LocalDensity
        fun layoutDirection() = LocalLayoutDirection
        fun viewConfiguration() = LocalViewConfiguration
    }

    object AndroidLocals {
        fun context() = LocalContext
    }

    object ThemeLocals {
        fun colors() = LocalAppColors
    }

    object UiColor {
        /** A colour packed as compose keeps it (the ARGB in the upper 32 bits for sRGB). */
        fun fromPacked(packed: Long) = Color(packed.toULong())
        fun defaultColor(): Color = AppColors.defaultColor()
    }

    object TextUnits {
        /** A text size packed as compose keeps it (o.textUnitOf reads it). */
        fun fromPacked(packed: Long): Long = packed
    }

    object Paddings {
        /** padding(start, top, end, bottom) in dp; a set [defaults] bit (0 start ... 3 bottom) keeps that side at 0. */
        fun paddingWithMask(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier {
            fun side(bit: Int, value: Float) = if (defaults and (1 shl bit) != 0) 0.dp else value.dp
            return modifier.padding(side(0, start), side(1, top), side(2, end), side(3, bottom))
        }

        fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float) =
            modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

        fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float) =
            modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)
    }

    object Sizes {
        fun fillMaxWidth(modifier: Modifier) = modifier.fillMaxWidth()
        fun fillMaxSize(modifier: Modifier) = modifier.fillMaxSize()
        fun size(modifier: Modifier, width: Float, height: Float) = modifier.size(width.dp, height.dp)
    }

    object Backgrounds {
        fun background(modifier: Modifier, color: Color, shape: Shape) = modifier.background(color, shape)
    }

    object Shapes {
        fun roundedCorner(radius: Float): Shape = RoundedCornerShape(radius.dp)
    }

    object IntrinsicModifiers {
        fun height(modifier: Modifier, size: IntrinsicSize) = modifier.height(size)
    }

    object ClickModifiers {
        /** foundation clickable(enabled, label, role, onClick); defaults bits 0-2 keep enabled, label and role. */
        fun clickable(modifier: Modifier, enabled: Boolean, label: String?, role: Any?, onClick: () -> Unit, defaults: Int) =
            modifier.clickable(enabled = defaults and 1 != 0 || enabled, onClickLabel = label, onClick = onClick)
    }

    object Arrangements {
        fun start(): Arrangement.Horizontal = Arrangement.Start
        fun top(): Arrangement.Vertical = Arrangement.Top
    }

    object Alignments {
        fun top(): Alignment.Vertical = Alignment.Top
        fun centerVertically(): Alignment.Vertical = Alignment.CenterVertically
        fun start(): Alignment.Horizontal = Alignment.Start
        fun topStart(): Alignment = Alignment.TopStart
    }

    object RowPolicies {
        fun rowPolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer): MeasurePolicy =
            rowMeasurePolicy(arrangement, alignment, composer)
    }

    object ColumnPolicies {
        fun columnPolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
            columnMeasurePolicy(arrangement, alignment, composer)
    }

    object BoxPolicies {
        fun boxPolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy =
            FeedLayoutBridge.boxMeasurePolicy(alignment, propagateMinConstraints, composer)
    }

    /** The Row scope of the action row (its weight modifier). */
    object DefaultRowArea {
        fun weight(modifier: Modifier, weight: Float, fill: Boolean): Modifier = FeedLayoutBridge.rowWeight(modifier, weight, fill)
    }

    object ComposeUtils {
        fun initialsOf(name: String): String = formatFullName(name)
        fun spacer(modifier: Modifier, composer: Composer, changed: Int) = compose(composer) { Spacer(modifier) }
    }

    object AssetUrls {
        /** An image path as a URL (under the open event's node); the other arguments keep their defaults. */
        fun resolve(url: String, baseUrl: String?, absolute: Boolean, defaults: Int): String =
            url.getAvatarUrl(baseUrl ?: AppTheme.baseUrl(), absolute)
    }

    object ImageLoaderLocals {
        fun loader() = LocalImageLoader
    }

    object ImageLoaders {
        fun resolveLoader(local: ImageLoaderProvidableCompositionLocal, composer: Composer): ImageLoader = compose(composer) { local.current }
    }

    object RemoteImagePainter {
        @JvmField val defaultTransform = ImagePainter.ExecuteCallback.Default
    }

    /** An image request being built: what is loaded ([data]) and its transformations. */
    class ImageRequestSpec {
        class Builder(private val context: Context) {
            var data: Any? = null
            private val transformations = mutableListOf<Transformation>()

            fun addTransformation(transformation: Transformation) = apply { transformations += transformation }

            fun build(): ImageRequest = ImageRequest.Builder(context).data(data).transformations(transformations).build()
        }
    }

    object RemoteImages {
        fun rememberPainter(request: ImageRequest, loader: ImageLoader, callback: ImagePainter.ExecuteCallback, composer: Composer): Painter =
            compose(composer) { rememberImagePainter(request, loader, callback) }
    }

    object Avatars {
        /** app.UserAvatar(size, painter, initials, modifier, onClick); defaults bit 3 keeps the modifier. */
        fun avatar(size: Float, painter: Painter?, initials: String, modifier: Modifier?, onClick: () -> Unit, composer: Composer,
                   changed: Int, defaults: Int) =
            compose(composer) { app.UserAvatar(size.dp, painter, initials, modifier ?: Modifier, onClick) }
    }

    /** A text being built with styled spans ([text] takes the characters). */
    class RichText {
        class Builder(capacity: Byte) {
            val text = AnnotatedString.Builder()
            fun pushStyle(style: SpanStyle): Int = text.pushStyle(style)
            fun pop(index: Int) = text.pop(index)
            fun toRichText(): AnnotatedString = text.toAnnotatedString()
        }
    }

    private fun unitOf(packed: Long): TextUnit = if (packed == 0L) TextUnit.Unspecified else textUnitOf(packed)

    /** SpanStyle(color, fontSize, fontWeight, ...) in compiled form: the colour, size (packed) and weight are kept. */
    fun SpanStyleSpec(color: Color, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?,
                      featureSettings: String?, letterSpacing: Long, baselineShift: Any?, geometricTransform: Any?, localeList: Any?,
                      background: Long, decoration: Any?, shadow: Any?, defaults: Int): SpanStyle =
        SpanStyle(color = color, fontSize = unitOf(fontSize), fontWeight = fontWeight)

    /** TextStyle(color, fontSize, fontWeight, ...) in compiled form: the colour, size (packed) and weight are kept. */
    fun TextStyleSpec(color: Color, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?,
                      featureSettings: String?, letterSpacing: Long, baselineShift: Any?, geometricTransform: Any?, localeList: Any?,
                      background: Long, decoration: Any?, shadow: Any?, textAlign: Any?, textDirection: Any?, lineHeight: Long,
                      textIndent: Any?, defaults: Int): TextStyle =
        TextStyle(color = color, fontSize = unitOf(fontSize), fontWeight = fontWeight)

    object TextViews {
        /** material Text(text, modifier, ..., style) in compiled form (= o.Text). */
        fun plainText(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
                      fontFamily: Any?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int,
                      softWrap: Boolean, maxLines: Int, onTextLayout: Any?, style: TextStyle?, composer: Composer, changed: Int,
                      changed1: Int, defaults: Int) =
            Text(text, modifier, color, fontSize, null, null, null, letterSpacing, null, null, lineHeight, overflow, softWrap,
                maxLines, null, style, composer, changed, changed1, defaults)

        /** material Text(annotatedString) in compiled form; the reply card passes only the text. */
        fun richText(text: AnnotatedString, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
                     fontFamily: Any?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int,
                     softWrap: Boolean, maxLines: Int, inlineContent: Any?, onTextLayout: Any?, style: TextStyle?, composer: Composer,
                     changed: Int, changed1: Int, defaults: Int) =
            compose(composer) { androidx.compose.material.Text(text, modifier ?: Modifier) }
    }

    object TaggedTexts {
        /** o.HashtagText(text, modifier, tagColor, style, tags, onTagClick) in compiled form. */
        fun tagged(text: String, modifier: Modifier, tagColor: Color, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
                   fontFamily: Any?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int,
                   softWrap: Boolean, maxLines: Int, onTextLayout: Any?, style: TextStyle, tags: List<PostTag>,
                   onTagClick: (String, Int) -> Unit, unused: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int) =
            compose(composer) {
                HashtagText(text, modifier, tagColor, style, tags.map { PostHashtag(it.text, it.position) }, onTagClick)
            }

        private data class PostHashtag(override val tag: String, override val position: Int) : Hashtag
    }

    object PostMediaViews {
        /** A reply's picture: a tap opens it full screen (o.ListParentAttributesCollector.FullscreenImageButton). */
        fun media(url: String, type: String?, title: String?, fill: Boolean, composer: Composer, changed: Int, defaults: Int) =
            ListParentAttributesCollector.FullscreenImageButton(url, null, null, false, composer, 0, 0)
    }

    object IconTints {
        /** An icon's own colours. */
        fun defaultTint(): Color = Color.Unspecified
    }

    object IconViews {
        fun icon(painter: Painter, description: String?, modifier: Modifier, tint: Color, composer: Composer, changed: Int, defaults: Int) =
            compose(composer) { Icon(painter, description, modifier, tint) }
    }
}
