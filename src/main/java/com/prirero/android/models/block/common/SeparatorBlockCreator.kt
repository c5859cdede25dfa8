/*
 * Draws a separator block. The view holder finds the separator view, and themeBlockView, after the
 * superclass has themed the block, styles that view from the block directives under "separator".
 * The content type is plain BlockContent because a separator reads no content of its own.
 */
package com.prirero.android.models.block.common

import android.view.View
import android.view.ViewGroup
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockContent
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.OldBlockCreator
import com.prirero.givdemo15.R

/** A line between blocks, coloured by the block theme's "separator" entry. */
class SeparatorBlockCreator :
    OldBlockCreator<BlockContent, SeparatorBlockCreator.SeparatorBlockViewHolder>() {

    override fun themeBlockView(): SeparatorBlockCreator {
        super.themeBlockView()
        Themer.styleView("separator", viewHolder.separatorView, blockDirectives)
        return this
    }

    class SeparatorBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val separatorView: View = blockView.findViewById(R.id.vSeparator)
    }
}
