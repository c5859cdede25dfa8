/*
 * Row action that does nothing, for rows that need a callback but no effect.
 */
package com.prirero.android.spotmanmenu

internal object ItemRowNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
