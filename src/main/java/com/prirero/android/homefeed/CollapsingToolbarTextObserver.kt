package com.prirero.android.homefeed

import com.prirero.android.homefeed.HomeFeedComposeFragment.BlocksListStateHolder
import support.ChildLayout
import o.TabTransitionCallback
import support.TextTarget

internal class CollapsingToolbarTextObserver(
    private val callback: TabTransitionCallback?,
    private val target: TextTarget,
    private val holder: BlocksListStateHolder,
) : (ChildLayout.Event) -> Unit {
    override operator fun invoke(l: ChildLayout.Event) {
        if (callback != null) {
            callback!!.onTransition()
        }
        TextTarget.assign(target, holder.listState.value)
    }
}
