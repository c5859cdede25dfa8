package com.prirero.android.spotmanmenu

import common.NavEventDispatcher
import common.NavMenuItem

internal class ItemRowOpenAction(
    private val menuItem: NavMenuItem,
    private val fragment: SpotManMenuComposeFragment,
) : () -> Unit {
    /**
     * The fragment's context is read at click time, not when the action is built.
     */
    override fun invoke() {
        NavEventDispatcher.dispatch(
            menuItem.navEvents,
            null,
            menuItem.title,
            fragment.context,
        )
    }
}
