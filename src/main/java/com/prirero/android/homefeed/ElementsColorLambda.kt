/*
 * Returns a fixed value built from bits when isCollapsed reports true, else the primary color at
 * 0.9 alpha, wrapped either way.
 */
package com.prirero.android.homefeed

import androidx.compose.runtime.State as BooleanHolder
import o.ColorValues
import o.colorPrimary
import o.fromBits
import o.withAlpha
import o.wrap

class ElementsColorLambda(private val enabled: BooleanHolder<Boolean>) : Function0<ColorValues> {

    override operator fun invoke(): ColorValues {
        val color = if (HomeFeedComposeFragment.isCollapsed(enabled)) {
            // Masking keeps the low 32 bits; the shift moves them into the upper half.
            ColorValues.fromBits((0xFF18191AL and 0xFFFFFFFFL) shl 32)
        } else {
            ColorValues.withAlpha(
                ColorValues.colorPrimary(),
                0.9f
            )
        }
        return ColorValues.wrap(color)
    }
}
