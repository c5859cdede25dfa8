/*
 * Draws a scrollbar for a target and size through Scrollbars.draw, tinted with the theme color, as
 * the lambda body that ScrollbarContent wraps, skipping when the composer allows it.
 */
package o

import com.prirero.android.helpers.Themer
import kotlin.jvm.internal.Lambda

object ScrollbarContentLambda : Lambda<Unit>(4), Function4<ScrollbarTarget, Constrained, ComposeState, Int, Unit> {

    override fun invoke(target: ScrollbarTarget, size: Constrained, composer: ComposeState, changed: Int) {
        val value = size.value
        var dirty = changed
        // When the low bits of changed are zero the caller gave no answer for target, so the
        // composer is asked and 4 (changed) or 2 (unchanged) is recorded.
        if (changed and 0xe == 0) {
            dirty = (if (composer.changed(target)) 4 else 2) or changed
        }
        val flags = if (changed and 0x70 == 0) dirty or (if (composer.changed(value)) 32 else 16) else dirty
        // Skip when neither argument changed since the last composition
        if (flags and 0x2db xor 0x92 == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The theme color int is shifted into the upper 32 bits of the value given to
            // ThemeColor.fromBits.
            val color: Int = Themer.getThemeColor()
            Scrollbars.draw(
                target,
                value,
                null,
                false,
                false,
                false,
                0L,
                ThemeColor.fromBits(color.toULong() shl 32),
                null,
                0f,
                false,
                0f,
                composer,
                flags and 0xe or (flags and 0x70),
                0,
                3964
            )
        }
    }
}
