/*
 * Draws the close drawable as an Icon tinted with palette.swatches[0], so the swatch list needs at
 * least one entry.
 */
package o

import androidx.compose.runtime.Composer

internal class CloseIconLambda2(private val palette: ColorPalette) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // skip when the inputs are unchanged
        if (((changed and 0xb) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Icon(
                painterResource(com.prirero.givdemo15.R.drawable.close, composer), "close", null,
                palette.swatches[0].color, composer, 56, 4,
            )
        }
    }
}
