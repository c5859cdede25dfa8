/*
 * Builds unstarted ObjectAnimators, each moving one view property between two float values;
 * callers combine and start them.
 */
package o

import android.animation.ObjectAnimator
import android.view.View

/** The single-property animations a clap icon is made of. */
object ClapAnimations {
    @JvmStatic
    fun scaleX(view: View, from: Float, to: Float): ObjectAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, from, to)

    @JvmStatic
    fun scaleY(view: View, from: Float, to: Float): ObjectAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to)

    /**
     * Animates View.Y, so from and to are absolute top positions that include the view's layout
     * top, not offsets.
     */
    @JvmStatic
    fun translationY(view: View, from: Float, to: Float): ObjectAnimator = ObjectAnimator.ofFloat(view, View.Y, from, to)

    @JvmStatic
    fun alpha(view: View, from: Float, to: Float): ObjectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, from, to)
}
