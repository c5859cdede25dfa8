/*
 * Draws text in one Text call, colored from entry 1 of style.colors with ellipsis overflow, unless
 * the composer may skip this group.
 */
package o

import androidx.compose.runtime.Composer

internal class TextDrawer(
    private val style: StyleHolder,
    private val text: String,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // For changed = 0b0010, (changed and 0b1011) xor 0b0010 is 0, so a skipping composer
        // skips; 0b0011 gives 1 and redraws.
        if (changed and 0b1011 xor 0b0010 != 0 || !composer.skipping) {
            Text(
                text, null, style.colors[1].color, 0L, null, null, null,
                0L, null, null, 0L, OverflowMode.ellipsis(), false, 1, null, null,
                composer, 6, 3136, 55290
            )
        } else composer.skipToGroupEnd()
    }
}
