/*
 * Called with no arguments, it sets the wrapped MaxLinesHeightState to expanded.
 */
package com.prirero.android.homefeed

import o.MaxLinesHeightState

internal class CollapsingToolbarExpandAction(private val state: MaxLinesHeightState) : () -> Unit {
    override operator fun invoke() {
        state.setExpanded(true)
    }
}
