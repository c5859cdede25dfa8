package com.prirero.android.homefeed

import o.TextCursorEvent
import support.ValueHolder

internal class CollapsingToolbarToggleObserver(private val toggleState: ValueHolder<Boolean>) : (TextCursorEvent) -> Unit {
    override operator fun invoke(c: TextCursorEvent) {
        HomeFeedComposeFragment.setToggleState(toggleState, c.isChecked)
    }
}
