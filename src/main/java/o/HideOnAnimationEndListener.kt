/*
 * Sets a view to GONE when the animation it listens to ends, which lets NavView.fadeOut hide
 * views.
 */
package o

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class HideOnAnimationEndListener constructor(private val view: View) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }
}
