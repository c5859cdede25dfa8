/*
 * Shows text as button content, centered within its own width. Recomposition is skipped when the
 * changed bits and the composer both allow it.
 */
package o

import androidx.compose.foundation.layout.RowScope as ButtonContentScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.style.TextAlign

internal class TextContentLambda(private val text: String) : (ButtonContentScope, Composer, Int) -> Unit {
    override fun invoke(scope: ButtonContentScope, composer: Composer, changed: Int) {
        // skip when the inputs are unchanged
        if (((changed and 0x51) xor 0x10) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // No modifier is passed, so the Text keeps its measured width and TextAlign.Center
            // centers lines only inside that width.
            Text(
                text, null, 0L, 0L, null, null, null, 0L, null,
                TextAlign.Center, 0L, 0, false, 0, null,
                null, composer, 1073741824, 64, 65022,
            )
        }
    }
}
