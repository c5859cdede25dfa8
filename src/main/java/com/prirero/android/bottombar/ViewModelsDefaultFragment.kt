/*
 * Wraps a fragment as a function that returns it on each call.
 */
package com.prirero.android.bottombar

import androidx.fragment.app.Fragment

class ViewModelsDefaultFragment(private val fragment: Fragment) : () -> Fragment {
        override fun invoke() = fragment
    }
