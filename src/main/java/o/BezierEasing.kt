/*
 * Maps an animation fraction through a cubic-bezier curve whose end control points are fixed at y
 * 0 and 1, so only the two x control values vary. The transform first inverts the x polynomial by
 * bisection to find the curve parameter, then evaluates the y polynomial at that parameter.
 * Equality and hashing cover all four control values.
 */
package o

import androidx.compose.animation.core.Easing
import kotlin.math.abs

/** An [Easing] that represents a cubic-bezier curve. */
class BezierEasing(private val x1: Float, private val x2: Float) : Easing {
    private val y1 = 0f
    private val y2 = 1f

    override fun transform(fraction: Float): Float {
        // Fractions at or outside 0 and 1, and NaN, pass through unchanged, so bisection only runs
        // strictly inside the curve.
        if (!(fraction > 0f && fraction < 1f)) {
            return fraction
        }

        // Binary search for t at the given x value.
        var start = 0f
        var end = 1f
        while (true) {
            // Bisection halves the interval until x is within the tolerance. For x1 = x2 = 0.5 and
            // fraction 0.5, the first midpoint gives x = 0.5 and returns y = 0.5.
            val t = (start + end) / 2f
            val x = x1 * 3f * (1f - t) * (1f - t) * t + x2 * 3f * (1f - t) * t * t + t * t * t
            if (abs(fraction - x) < CONVERGE_TOLERANCE) {
                return y1 * 3f * (1f - t) * (1f - t) * t + y2 * 3f * (1f - t) * t * t + t * t * t
            } else if (x < fraction) {
                start = t
            } else {
                end = t
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is BezierEasing) return false
        return x1 == other.x1 && y1 == other.y1 && x2 == other.x2 && y2 == other.y2
    }

    override fun hashCode(): Int {
        var result = x1.hashCode()
        result = 31 * result + y1.hashCode()
        result = 31 * result + x2.hashCode()
        result = 31 * result + y2.hashCode()
        return result
    }

    private companion object {
        private const val CONVERGE_TOLERANCE = 0.001f
    }
}
