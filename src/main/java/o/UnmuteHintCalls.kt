@file:Suppress("ObjectPropertyName", "FunctionName", "ClassName")

package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

// Compiled-form names that o.UnmuteHint and o.UnmuteContentLambda (the live player's "tap to unmute" row) use, in
// the manner of o/ComposeCalls.kt: each stands for the library call the compiled code made, under the name it has
// there, and does what that call does.

/** The composer parameter of compiled composables. */
typealias `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1` = Composer

/** The Row scope a row's content runs in. */
typealias `CanvasKt$Canvas$1` = RowScope

/** Composer.skipping. */
fun Composer.ParcelableVolumeInfo(): Boolean = skipping

/** Composer.skipToGroupEnd(). */
fun Composer.PlaybackStateCompat() = skipToGroupEnd()

/** Composer.consume(local): the value of a composition local where the composer is. */
@OptIn(InternalComposeApi::class)
fun <T> Composer.IconCompatParcelizer(local: CompositionLocal<T>): T = consume(local)

/** The composition locals of the app's Compose screens by their compiled names. */
object TranslationLocals {
    @JvmStatic fun localTranslations() = LocalTranslations
}

/** Modifier's companion (the empty modifier). */
object `CoreTextFieldKt$CoreTextFieldRootBox$2` {
    @JvmField val `MediaBrowserCompat$CustomActionResultReceiver`: Modifier = Modifier
}

/** Dp's constructor: a dp value is its float. */
object `SnapshotIdSet$iterator$1` {
    @JvmStatic fun write(value: Float): Float = value
}

/** foundation's padding modifiers. */
object `BorderKt$drawContentWithoutBorder$1` {
    /** Modifier.padding(all). */
    @JvmStatic fun write(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** Modifier.padding(start, top, end, bottom); defaults bits 0-3 leave a side at 0. */
    @JvmStatic
    fun write(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        app.PaddingModifiers.paddingWithDefaults(modifier, start, top, end, bottom, defaults)
}

/** painterResource(id) in compiled form. */
object `MediaBrowserCompat$CustomActionResultReceiver` {
    @JvmStatic fun write(id: Int, composer: Composer): Painter = painterResource(id, composer)
}

/** material Icon(painter, contentDescription, modifier, tint) in compiled form. */
object `ScrollingLogic$onDragStopped$1` {
    @JvmStatic
    fun AudioAttributesCompatParcelizer(
        painter: Painter, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int,
    ) = Icon(painter, description, modifier, tint, composer, changed, defaults)
}

/** material Text in compiled form (o.Text). */
object `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$2` {
    @JvmStatic
    fun write(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: androidx.compose.ui.text.font.FontStyle?,
        fontWeight: androidx.compose.ui.text.font.FontWeight?, fontFamily: androidx.compose.ui.text.font.FontFamily?,
        letterSpacing: Long, textDecoration: androidx.compose.ui.text.style.TextDecoration?,
        textAlign: androidx.compose.ui.text.style.TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        onTextLayout: ((androidx.compose.ui.text.TextLayoutResult) -> Unit)?, style: androidx.compose.ui.text.TextStyle?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = Text(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer, changed, changed1, defaults,
    )

    /** material Text in compiled form with the colour as a Color. */
    @JvmStatic
    fun write(
        text: String, modifier: Modifier?, color: androidx.compose.ui.graphics.Color, fontSize: Long,
        fontStyle: androidx.compose.ui.text.font.FontStyle?, fontWeight: androidx.compose.ui.text.font.FontWeight?,
        fontFamily: androidx.compose.ui.text.font.FontFamily?, letterSpacing: Long,
        textDecoration: androidx.compose.ui.text.style.TextDecoration?, textAlign: androidx.compose.ui.text.style.TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        onTextLayout: ((androidx.compose.ui.text.TextLayoutResult) -> Unit)?, style: androidx.compose.ui.text.TextStyle?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = write(text, modifier, color.value.toLong(), fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
        textAlign, lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer, changed, changed1, defaults)
}

/**
 * A composable lambda of three parameters (a scope, the composer, the changed bits) under its key, in compiled form:
 * the body is set afterwards (ComposableLambdaImpl.update) and runs in the key's restartable group.
 */
class `ToggleableKt$triStateToggleable_O2vRcR0$$inlined$debugInspectorInfo$1`(private val key: Int, private val tracked: Boolean) :
    Function3<Any?, Composer, Int, Unit> {
    private var lambda: ComposableLambda? = null

    /** ComposableLambdaImpl.update(block). */
    fun AudioAttributesCompatParcelizer(block: Any) {
        lambda = composableLambdaInstance(key, tracked, block)
    }

    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        lambda!!.invoke(scope, composer, changed)
    }
}
