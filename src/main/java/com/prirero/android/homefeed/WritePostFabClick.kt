/*
 * Handles a tap on the write-a-post button by asking the view model to load the write_a_post_fab
 * script with the given AppScriptInfo.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.AppScriptInfo

internal class WritePostFabClick(
    private val fragment: HomeFeedComposeFragment,
    private val info: AppScriptInfo,
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.loadScript("write_a_post_fab", "write_a_post_fab", info)
    }
}
