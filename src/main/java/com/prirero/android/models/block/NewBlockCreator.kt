package com.prirero.android.models.block

import o.AppServices

/**
 * A BlockCreator for blocks whose data carries the named actions of MultipleActionBlockData: a tap
 * on the block runs its "block" action.
 */
abstract class NewBlockCreator<C : BlockContent, H : BlockCreator.BlockViewHolder> :
    BlockCreator<C, MultipleActionBlockData<C>.Actions, H>() {

    override fun setupActions(): BlockCreator<*, *, *> {
        val blockAction = actions?.blockAction
        if (blockAction != null) {
            viewHolder.blockView.setOnClickListener {
                AppServices.appScriptsExecutor().executeAppScript(blockAction)
            }
        }
        return this
    }
}
