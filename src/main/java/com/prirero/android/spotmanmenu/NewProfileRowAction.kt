/*
 * Action for a profile row that, when invoked, sends the profile's navigation events and render
 * values to the dispatcher, along with the fragment's current context.
 */
package com.prirero.android.spotmanmenu

import app.ProfileRowItem as ProfileMenuItem
import o.NavEventDispatcher

internal class NewProfileRowAction(
    private val profile: ProfileMenuItem,
    private val prireRoMenuComposeFragment: SpotManMenuComposeFragment
) : () -> Unit {
    override fun invoke() {
        NavEventDispatcher.dispatch(
            profile.navEvents,
            null,
            profile.renderValues,
            prireRoMenuComposeFragment.context,
        )
    }
}
