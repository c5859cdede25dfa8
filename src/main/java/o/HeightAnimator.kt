/*
 * Animates a view's layout height from its current height to a target over one second,
 * decelerating, and makes the view visible first.
 */
package o

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

object HeightAnimator {
    fun animateHeight(view: View, newHeight: Int) {
        val initialValue = view.height
        view.visibility = View.VISIBLE
        val valueAnimator = ValueAnimator.ofInt(initialValue, newHeight)
        valueAnimator.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Int
            val layoutParams = view.layoutParams
            layoutParams.height = animatedValue
            // Changing layout params alone does not re-measure, so requestLayout applies each
            // frame's height.
            view.requestLayout()
        }
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.duration = 1000
        valueAnimator.start()
    }
}
