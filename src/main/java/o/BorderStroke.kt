package o

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp

/**
 * A border (or an outline) for a surrounding shape.
 *
 * @param width the width of the border
 * @param brush the brush used for the border
 */
class BorderStroke private constructor(
    @JvmField val width: Float,
    @JvmField val brush: Brush
) {

    // The extra parameter only tells this public constructor apart from the private one.
    constructor(width: Float, brush: Brush, marker: Byte) : this(width, brush)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderStroke) return false
        // Width is compared through Dp.areEqual, and hashCode uses Dp.hash, so equal strokes
        // always hash equally.
        if (Dp(width) != Dp(other.width)) return false
        if (brush != other.brush) return false
        return true
    }

    override fun hashCode(): Int {
        var result = Dp(width).hashCode()
        result = 31 * result + brush.hashCode()
        return result
    }

    override fun toString(): String {
        return "BorderStroke(width=${Dp(
            width
        )}, brush=$brush)"
    }
}
