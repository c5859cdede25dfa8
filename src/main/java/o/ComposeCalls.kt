package o

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButtonColors
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

// Bridges for compiled-form calls (composer, changed bits and defaults mask passed explicitly) of material
// composables in package o: each builds a @Composable lambda calling the library composable with the given
// arguments (a set bit in the defaults mask keeps the library default) and invokes it with the composer.

/** A packed TextUnit (unit type in the high 32 bits: 1 = sp, 2 = em; the float value in the low 32 bits). */
internal fun textUnitOf(packed: Long): TextUnit {
    val value = Float.fromBits(packed.toInt())
    return when ((packed ushr 32).toInt()) {
        1 -> value.sp
        2 -> value.em
        else -> TextUnit.Unspecified
    }
}

/** A TextOverflow by its value (1 = Clip, 2 = Ellipsis, 3 = Visible). */
internal fun textOverflowOf(value: Int): TextOverflow = when (value) {
    2 -> TextOverflow.Ellipsis
    3 -> TextOverflow.Visible
    else -> TextOverflow.Clip
}

/** material Text(text, modifier, color, fontSize, ..., style) in compiled form (16 parameters, no minLines). */
@Suppress("UNCHECKED_CAST", "FunctionName")
internal fun Text(
    text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
    lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
    style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
) {
    fun default(bit: Int) = defaults and (1 shl bit) != 0
    val content: @Composable () -> Unit = {
        androidx.compose.material.Text(
            text = text,
            modifier = if (default(1) || modifier == null) Modifier else modifier,
            color = if (default(2)) Color.Unspecified else Color(color.toULong()),
            fontSize = if (default(3)) TextUnit.Unspecified else textUnitOf(fontSize),
            fontStyle = if (default(4)) null else fontStyle,
            fontWeight = if (default(5)) null else fontWeight,
            fontFamily = if (default(6)) null else fontFamily,
            letterSpacing = if (default(7)) TextUnit.Unspecified else textUnitOf(letterSpacing),
            textDecoration = if (default(8)) null else textDecoration,
            textAlign = if (default(9)) null else textAlign,
            lineHeight = if (default(10)) TextUnit.Unspecified else textUnitOf(lineHeight),
            overflow = if (default(11)) TextOverflow.Clip else textOverflowOf(overflow),
            softWrap = if (default(12)) true else softWrap,
            maxLines = if (default(13)) Int.MAX_VALUE else maxLines,
            onTextLayout = if (default(14) || onTextLayout == null) ({}) else onTextLayout,
            style = if (default(15) || style == null) LocalTextStyle.current else style,
        )
    }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** material Icon(painter, contentDescription, modifier, tint) in compiled form (= IconRenderer.draw). */
@Suppress("FunctionName")
internal fun Icon(painter: Painter, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
    IconRenderer.draw(painter, description, modifier, tint, composer, changed, defaults)

/** painterResource(id) in compiled form (= ComposeSupport.loadPainter). */
internal fun painterResource(id: Int, composer: Composer): Painter = ComposeSupport.loadPainter(id, composer)

/**
 * material RadioButton(selected, onClick, modifier, enabled, interactionSource, colors) in compiled form
 * (defaults bits: 2 modifier, 3 enabled, 4 interactionSource, 5 colors).
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
internal fun SelectionIndicator(
    selected: Boolean, onClick: (() -> Unit)?, modifier: Modifier?, enabled: Boolean,
    interactionSource: MutableInteractionSource?, colors: RadioButtonColors?, composer: Composer, changed: Int, defaults: Int,
) {
    fun default(bit: Int) = defaults and (1 shl bit) != 0
    val content: @Composable () -> Unit = {
        androidx.compose.material.RadioButton(
            selected = selected,
            onClick = onClick,
            modifier = if (default(2) || modifier == null) Modifier else modifier,
            enabled = if (default(3)) true else enabled,
            interactionSource = if (default(4)) null else interactionSource,
            colors = if (default(5) || colors == null) RadioButtonDefaults.colors() else colors,
        )
    }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** material RadioButtonDefaults in compiled form. */
internal object SelectionIndicatorDefaults {
    /** RadioButtonDefaults.colors(selectedColor, unselectedColor, disabledColor); defaults bits 0-2 keep each default. */
    @Suppress("UNCHECKED_CAST")
    fun colors(selected: Long, unselected: Long, disabled: Long, composer: Composer, defaults: Int): RadioButtonColors {
        var colors: RadioButtonColors? = null
        val content: @Composable () -> Unit = {
            colors = RadioButtonDefaults.colors(
                selectedColor = if (defaults and 1 != 0) MaterialTheme.colors.secondary else Color(selected.toULong()),
                unselectedColor = if (defaults and 2 != 0) MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
                else Color(unselected.toULong()),
                disabledColor = if (defaults and 4 != 0) MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
                else Color(disabled.toULong()),
            )
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
        return colors!!
    }
}

/** foundation Spacer(modifier) in compiled form. */
@Suppress("UNCHECKED_CAST", "FunctionName")
internal fun Spacer(modifier: Modifier, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { androidx.compose.foundation.layout.Spacer(modifier) }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}
