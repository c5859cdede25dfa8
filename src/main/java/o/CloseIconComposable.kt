/*
 * Compose content lambda that draws the close drawable as an icon tinted with the palette's first
 * color, unless Compose reports unchanged inputs and allows skipping.
 */
package o

import androidx.compose.runtime.Composer
import com.prirero.givdemo15.R

class CloseIconComposable(
    private val palette: ColorPalette
) : (Composer, Int) -> Unit {

    override fun invoke(scope: Composer, changed: Int) {
        // Nothing to redraw when the inputs are unchanged and skipping is allowed
        if (((changed and 0xb) xor 2) == 0 && scope.skipping) {
            scope.skipToGroupEnd()
        } else {
            // The tint reads colors[0], so the palette needs at least one entry.
            Icon(
                painterResource(
                    R.drawable.close,
                    scope
                ),
                "close",
                null,
                palette.colors[0].color,
                scope,
                56,
                4
            )
        }
    }
}
