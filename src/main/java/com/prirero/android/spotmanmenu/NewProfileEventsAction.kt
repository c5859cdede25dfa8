/*
 * Action that creates a new OpenEventsListFunction on every call and executes it with the
 * fragment.
 */
package com.prirero.android.spotmanmenu

import com.prirero.android.functions.OpenEventsListFunction

internal class NewProfileEventsAction(
    private val prireRoMenuComposeFragment: SpotManMenuComposeFragment
) : () -> Unit {
    override fun invoke() = OpenEventsListFunction().execute(prireRoMenuComposeFragment)
}
