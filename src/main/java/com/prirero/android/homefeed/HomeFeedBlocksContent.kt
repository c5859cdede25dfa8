/*
 * Draws the feed's blocks by handing the page request and list state holder to the fragment's
 * HomeFeedContent.
 */
package com.prirero.android.homefeed

import androidx.compose.runtime.Composable
import o.ListState as PageRequest

@Composable
internal fun HomeFeedBlocksContent(
    fragment: HomeFeedComposeFragment,
    pageRequest: PageRequest,
    holder: HomeFeedComposeFragment.BlocksListStateHolder,
) {
    fragment.HomeFeedContent(pageRequest, holder)
}
