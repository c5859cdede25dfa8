/*
 * When invoked, navigates from the sync fragment to either the event list or the landing page and
 * clears the back stack. Navigation failures are caught and logged, not thrown.
 */
package com.prirero.android.fragments.sync

import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

import com.prirero.android.activation.landingpage.LandingPageFragment
import com.prirero.android.eventlist.EventListFragment
import com.prirero.givdemo15.R

import o.ErrorReporter as ErrorLogger

class ShowErrorDialogAction(private val isEventList: Boolean, private val fragment: SyncFragment) : () -> Unit {
    override fun invoke() {
        val action = if (isEventList) {
            EventListFragment.eventListDirections(false, 2)
        } else LandingPageFragment.landingPageDirections()
        try {
            // Popping up to nav_graph inclusively removes the whole graph from the stack, so Back
            // cannot return to this screen.
            NavHostFragment.findNavController(fragment).navigate(action, NavOptions.Builder()
                .setPopUpTo(R.id.nav_graph, true, false).build())
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }
}
