/*
 * Runs view changes on the fragment once a search animation ends. The flag given at construction
 * picks between hiding the search layout and hiding the back, search, accounts and legal buttons.
 */
package com.prirero.android.eventlist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import o.ViewVisibilityHelper

class SearchAnimationEndListener internal constructor(
    private val hidingAnimation: Boolean,
    private var fragment: EventListFragment
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        if (!hidingAnimation) {
            ViewVisibilityHelper.hide(fragment.binding.searchLayout)
        } else {
            fragment.backButton.setVisible(false, false)
            fragment.searchButton.setVisible(false)
            fragment.accountsButton.setVisible(false)
            fragment.legalButton.setVisible(false)
        }
    }
}
