/*
 * On each focus change, passes toggleState and whether the element is now focused to
 * HomeFeedComposeFragment.setToggleState.
 */
package com.prirero.android.homefeed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class CollapsingToolbarToggleObserver(private val toggleState: MutableState<Boolean>) : (FocusState) -> Unit {
    override operator fun invoke(c: FocusState) {
        HomeFeedComposeFragment.setToggleState(toggleState, c.isFocused)
    }
}
