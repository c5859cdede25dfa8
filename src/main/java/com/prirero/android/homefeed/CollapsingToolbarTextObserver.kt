/*
 * Acts as a keyboard-action handler: it hides the software keyboard when a controller exists, then
 * asks the target to search for the holder's current query.
 */
package com.prirero.android.homefeed

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.prirero.android.homefeed.HomeFeedComposeFragment.BlocksListStateHolder
import o.BlocksListViewModel as TextTarget

internal class CollapsingToolbarTextObserver(
    private val callback: SoftwareKeyboardController?,
    private val target: TextTarget,
    private val holder: BlocksListStateHolder,
) : (KeyboardActionScope) -> Unit {
    override operator fun invoke(l: KeyboardActionScope) {
        if (callback != null) {
            callback!!.hide()
        }
        // The query is read when the action fires, not when the handler was built.
        target.search(holder.searchQuery.value)
    }
}
