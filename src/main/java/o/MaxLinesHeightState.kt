package o

import androidx.compose.runtime.mutableStateOf

/**
 * A text cut to [maxLines] lines until it is expanded ("read more"); the state is read in
 * composition, so expanding it redraws the text in full.
 */
class MaxLinesHeightState(val maxLines: Int = 3) {
    private val expanded = mutableStateOf(false)

    val isExpanded: Boolean get() = expanded.value

    /** The lines the text may take now. */
    val visibleLines: Int get() = if (expanded.value) Int.MAX_VALUE else maxLines

    fun setExpanded(value: Boolean) {
        expanded.value = value
    }
}
