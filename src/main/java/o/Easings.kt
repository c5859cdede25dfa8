package o

import androidx.compose.animation.core.Easing

/**
 * Holder object for static easings.
 *
 * @see CubicBezierEasing
 */
object Easings {
    /**
     * Cubic easing with the control values 0.4 and 0.2.
     */
    val FastOutSlowInEasing: Easing = BezierEasing(0.4f, 0.2f)

    /**
     * Cubic easing with the control values 0.0 and 0.2.
     */
    val LinearOutSlowInEasing: Easing = BezierEasing(0.0f, 0.2f)

    /**
     * Linear Easing; progress changes at the same rate as time.
     */
    val LinearEasing: Easing = IdentityEasing

    /**
     * Returns the fraction unchanged, so 0.25 stays 0.25, and LinearEasing needs no curve
     * evaluation.
     */
    private object IdentityEasing : Easing {
        override fun transform(fraction: Float): Float = fraction
    }
}
