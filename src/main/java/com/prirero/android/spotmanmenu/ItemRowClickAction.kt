/*
 * Wraps a handler as a no-argument function that calls it each time it is invoked.
 */
package com.prirero.android.spotmanmenu

internal class ItemRowClickAction(
    private val clickHandler: () -> Unit
) : () -> Unit {
    override fun invoke() = clickHandler()
}
