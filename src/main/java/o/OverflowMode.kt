package o

/** TextOverflow values in their compiled form (the Int a compiled-form Text call takes; see textOverflowOf). */
object OverflowMode {
    /** TextOverflow.Ellipsis. */
    @JvmStatic
    fun ellipsis(): Int = 2

    /** The compiled-form value boxed where a call takes a TextAlign (= TextAlignment.box). */
    @JvmStatic
    fun box(value: Int): androidx.compose.ui.text.style.TextAlign = TextAlignment.box(value)
}
