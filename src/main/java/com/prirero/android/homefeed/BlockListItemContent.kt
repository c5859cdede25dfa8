package com.prirero.android.homefeed

import common.BlockItem
import common.ComposeContext
import common.ItemScope
import o.LazyListMeasureHolder

class BlockListItemContent(
    private val blocks: List<BlockItem>,
    private val fragment: HomeFeedComposeFragment,
    private val state: LazyListMeasureHolder<Any?>
) : Function4<ItemScope, Int, ComposeContext, Int, Unit> {

    override operator fun invoke(itemScope: ItemScope, i: Int, composer: ComposeContext, changed: Int) {
        // Unset change bits make the composer decide: 4 or 32 mean changed, 2 or 16 mean
        // unchanged.
        var dirty = if ((changed and 0xe) == 0) {
            (if (composer.changed(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changedInt(i)) 32 else 16)
        }
        // Skip recomposition when nothing changed
        if ((dirty and 0x2db) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            fragment.toComposable(
                blocks[i],
                HomeFeedComposeFragment.itemState(state),
                composer,
                520
            )
        }
    }
}
