/*
 * Shows text as button content, centered across the full available width. It skips when the
 * changed bits and the composer both allow it.
 */
package o

import androidx.compose.foundation.layout.RowScope as ButtonContentScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.text.style.TextAlign

internal class FullWidthTextContent(private val text: String) : (ButtonContentScope, Composer, Int) -> Unit {
    override fun invoke(scope: ButtonContentScope, composer: Composer, changed: Int) {
        // skip when the inputs are unchanged
        if (((changed and 0x51) xor 0x10) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // fillMaxWidth stretches the Text so TextAlign.Center centers lines across the whole
            // row rather than only within the text's own width.
            val modifier: Modifier = Modifier.fillMaxWidth()
            Text(
                text, modifier, 0L, 0L, null, null, null, 0L, null,
                TextAlign.Center, 0L, 0, false, 0, null,
                null, composer, 1073741872, 64, 65020,
            )
        }
    }
}
