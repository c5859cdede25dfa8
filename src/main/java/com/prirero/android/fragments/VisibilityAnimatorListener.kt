/*
 * Makes the view visible when a show animation starts, and hides it and removes its click listener
 * when a hide animation ends.
 */
package com.prirero.android.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView

internal class VisibilityAnimatorListener(private val show: Boolean, private val view: TextView) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)

        // The view is made visible at the start so that it can be seen while the animation runs.
        if (show)
            view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        if (!show) {
            view.visibility = View.GONE
            view.setOnClickListener(null)
        }
    }
}
