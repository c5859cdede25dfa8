package o

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * Groups three corner-based shapes: small and medium default to 4dp rounded corners, and large
 * defaults to square corners.
 */
data class ShapeSet(
    val small: CornerBasedShape = RoundedCornerShape(4.dp),
    val medium: CornerBasedShape = RoundedCornerShape(4.dp),
    val large: CornerBasedShape = RoundedCornerShape(0.dp)
) {
    /**
     * Prints under the name Shapes, not the class name ShapeSet.
     */
    override fun toString(): String =
        "Shapes(small=$small, medium=$medium, large=$large)"
}
