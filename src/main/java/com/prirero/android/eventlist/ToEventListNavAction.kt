/*
 * Navigation directions to the event list destination. The arguments are built once, at
 * construction, by EventListFragment from the internal and clear-old-fragments flags.
 */
package com.prirero.android.eventlist

import android.os.Bundle

import com.prirero.givdemo15.R

import androidx.navigation.NavDirections

class ToEventListNavAction internal constructor(isInternal: Boolean, clearOldFragments: Boolean) : NavDirections {

    override val actionId: Int
        get() = R.id.to_fragment_event_list
    override val arguments: Bundle = EventListFragment.createArguments(isInternal, clearOldFragments)
}
