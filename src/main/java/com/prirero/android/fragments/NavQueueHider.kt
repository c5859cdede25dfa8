/*
 * Hides the progress bar of the fragment's nav view, and does nothing when the view, its holder or
 * the bar is null.
 */
package com.prirero.android.fragments

import android.view.View
import o.NavView as NavBarView

class NavQueueHider(private val fragment: CarouselNavFragment) {
    suspend operator fun invoke() {
        val v = fragment.navView as NavBarView<*, *>?
        v?.holder()?.progressBar?.let { it.visibility = View.GONE }
    }
}
