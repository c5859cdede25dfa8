package com.prirero.android.homefeed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import mapping.BlockItem

class BlockListItemContent(
    private val blocks: List<BlockItem>,
    private val fragment: HomeFeedComposeFragment,
    private val state: State<String?>
) {

    // The block at index i, drawn by the fragment with the key of the block at the top of the list;
    // it is skipped on recomposition while neither itemScope nor i changed.
    @Composable
    operator fun invoke(itemScope: LazyItemScope, i: Int) {
        fragment.toComposable(
            blocks[i],
            HomeFeedComposeFragment.itemState(state),
        )
    }
}
