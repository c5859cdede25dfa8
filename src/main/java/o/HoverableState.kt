package o

import androidx.compose.ui.modifier.ProvidableModifierLocal

object HoverableState {
    // Modifier local whose value is null unless an ancestor provides one.
    private val local = ProvidableModifierLocal<HoverStateProvider?>(HoverNoOp)

    /**
     * Always returns the same instance, so providers and readers share one key.
     */
    @JvmStatic
    fun providerLocal(): ProvidableModifierLocal<HoverStateProvider?> = local
}
