package o

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// The session content block (o/BodyBlock's SessionContentFragment: the live stream screen's session content) and the compiled-form
// calls it makes, in the manner of o/LiveStreamCalls: each is the library call or the app piece it stands for.

typealias LayoutDensity = androidx.compose.ui.unit.Density
typealias ViewSettings = androidx.compose.ui.platform.ViewConfiguration
typealias NodeUpdateScope<T> = SkippableUpdater<T>
typealias NodeApplier<T> = Applier<T>

/** Modifier.Companion (the empty modifier) under its compiled name. */
val Modifier.Companion.Empty: Modifier get() = Modifier

/** The layout node's factory and setters under the compiled names of o/BodyBlock (compose-ui's own). */
val UiNode.Companion.Operations get() = SessionContentCalls.NodeOperations

/** A block of the session's content: its title over its items. */
class SelectedLocationView(val title: String, val items: List<Any?>)

object SessionContentCalls {

    /** Gives the line that a block shows for an item. */
    fun interface Metadata {
        fun text(item: Any?): String
    }

    /** How a block draws its items: each as a line of text in [color] (ARGB). */
    class createRenderView(val color: Int) {
        companion object {
            /** One item: the [converter]'s line for it, else its own text. */
            fun renderItem(description: createRenderView, item: Any?, converter: Metadata?, composer: Composer, changed: Int) =
                Text(converter?.text(item) ?: item.toString(), Modifier.padding(vertical = 8.dp),
                    Color(description.color).value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    null, null, composer, changed and 14, 0, 65528)
        }
    }

    object NodeOperations {
        fun nodeFactory() = ComposeUiNode.Constructor
        fun setMeasurePolicy() = ComposeUiNode.SetMeasurePolicy
        fun setDensity() = ComposeUiNode.SetDensity
        fun setLayoutDirection() = ComposeUiNode.SetLayoutDirection
        fun setViewConfiguration() = ComposeUiNode.SetViewConfiguration
    }

    /** The block's column fills the width it is given. */
    object ContentModifiers {
        fun decorate(modifier: Modifier): Modifier = modifier.fillMaxWidth()
    }

    object Padding {
        fun all(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
        fun sides(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
            Paddings.padding(modifier, start, top, end, bottom, defaults)
    }

    object ColumnLayout {
        fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
            ColumnMeasurePolicies.columnMeasurePolicy(arrangement, alignment, composer)
    }

    object ModifierMaterializer {
        @Suppress("UNCHECKED_CAST")
        fun materialize(modifier: Modifier) = materializerOf(modifier) as (SkippableUpdater<UiNode>, Composer, Int) -> Unit
    }

    /** The block title's weight. */
    object AwaitCallback {
        fun titleWeight(): FontWeight = FontWeight.Bold
    }

    /** material Divider(modifier, color, thickness, startIndent) in compiled form; defaults bits 0-3. */
    object SpacerRenderer {
        @Suppress("UNCHECKED_CAST")
        fun draw(modifier: Modifier?, color: Long, thickness: Float, startIndent: Float, composer: Composer, changed: Int, defaults: Int) {
            val content: @Composable () -> Unit = {
                Divider(
                    modifier = if (defaults and 1 != 0 || modifier == null) Modifier else modifier,
                    color = if (defaults and 2 != 0) MaterialTheme.colors.onSurface.copy(alpha = 0.12f) else Color(color.toULong()),
                    thickness = if (defaults and 4 != 0) 1.dp else thickness.dp,
                    startIndent = if (defaults and 8 != 0) 0.dp else startIndent.dp,
                )
            }
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
        }
    }

    /** material Text in compiled form (o.Text). */
    object TextRenderer {
        fun render(
            text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: androidx.compose.ui.text.font.FontStyle?,
            fontWeight: FontWeight?, fontFamily: androidx.compose.ui.text.font.FontFamily?, letterSpacing: Long,
            textDecoration: androidx.compose.ui.text.style.TextDecoration?, textAlign: androidx.compose.ui.text.style.TextAlign?,
            lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
            onTextLayout: ((androidx.compose.ui.text.TextLayoutResult) -> Unit)?, style: androidx.compose.ui.text.TextStyle?,
            composer: Composer, changed: Int, changed1: Int, defaults: Int,
        ) = Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
            lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer, changed, changed1, defaults)
    }
}
