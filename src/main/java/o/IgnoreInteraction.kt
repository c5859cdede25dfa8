package o

import androidx.compose.ui.text.TextLayoutResult

// Default text layout callback; it does nothing.
object IgnoreInteraction : (TextLayoutResult) -> Unit {
    /**
     * This returns Unit for any result, so the default keeps no state.
     */
    override fun invoke(result: TextLayoutResult) = Unit
}
