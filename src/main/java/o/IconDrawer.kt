/*
 * Draws the send drawable as an icon labelled with description, unless the composer may skip this
 * group.
 */
package o

import com.prirero.givdemo15.R
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class IconDrawer(
    private val description: String,
) : (DrawScope, Composer, Int) -> Unit {
    override fun invoke(scope: DrawScope, composer: Composer, changed: Int) {
        // For changed = 0b00010000 the masked xor is 0, so a skipping composer skips; 0b00010001
        // yields 1 and redraws.
        if (changed and 0b01010001 xor 0b00010000 != 0 || !composer.skipping) {
            val painter = ComposeSupport.loadPainter(R.drawable.send, composer)
            IconRenderer.draw(painter, description, null, 0L, composer, 8, 12)
        } else composer.skipToGroupEnd()
    }
}
