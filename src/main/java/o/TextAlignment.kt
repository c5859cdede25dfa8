package o

import androidx.compose.ui.text.style.TextAlign

/** TextAlign values in compiled form (the Int inside a TextAlign) and the diagnostics rows' label/value alignment. */
object TextAlignment {
    val Center: TextAlign get() = TextAlign.Center

    /** A label starts at the row's start; a value ends at the row's end. */
    val labelAlignment: Int get() = 5
    val valueAlignment: Int get() = 6

    @JvmStatic fun labelAlignment(): Int = labelAlignment
    @JvmStatic fun valueAlignment(): Int = valueAlignment

    /** The TextAlign of a compiled-form value (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End). */
    @JvmStatic
    fun box(value: Int): TextAlign = when (value) {
        1 -> TextAlign.Left
        2 -> TextAlign.Right
        3 -> TextAlign.Center
        4 -> TextAlign.Justify
        5 -> TextAlign.Start
        6 -> TextAlign.End
        else -> TextAlign.Unspecified
    }

    @JvmStatic fun fromValue(value: Int): TextAlign = box(value)
}
