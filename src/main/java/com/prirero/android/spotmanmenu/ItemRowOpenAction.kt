/*
 * Row action that, when invoked, passes the menu item's navigation events and render values to the
 * dispatcher, together with the fragment's current context.
 */
package com.prirero.android.spotmanmenu

import app.EntryRowItem as NavMenuItem
import o.NavEventDispatcher

internal class ItemRowOpenAction(
    private val menuItem: NavMenuItem,
    private val fragment: SpotManMenuComposeFragment,
) : () -> Unit {
    override fun invoke() {
        NavEventDispatcher.dispatch(
            menuItem.navEvents,
            null,
            menuItem.renderValues,
            fragment.context,
        )
    }
}
