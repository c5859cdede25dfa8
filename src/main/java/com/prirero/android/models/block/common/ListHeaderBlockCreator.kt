/*
 * Binds a list header block's subtitle and theme on top of what NewBlockCreator already does for
 * the block. setupBlockView and themeBlockView each call the superclass first and then handle the
 * subtitle view that the view holder looked up. The holder also gives the title's view id, so the
 * base class can find the title.
 */
package com.prirero.android.models.block.common

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.givdemo15.R

/** A list header: the title with the subtitle beside it; an empty subtitle is hidden. */
class ListHeaderBlockCreator :
    NewBlockCreator<ListHeaderContent, ListHeaderBlockCreator.ListHeaderBlockViewHolder>() {

    override fun setupBlockView(): ListHeaderBlockCreator {
        super.setupBlockView()
        // The rendered subtitle may be null or empty, and either one hides the view with GONE, so
        // it leaves no gap beside the title.
        val subtitle = blockContent.subtitle.optionalRender()
        viewHolder.subtitleView.text = subtitle
        viewHolder.subtitleView.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        return this
    }

    override fun themeBlockView(): ListHeaderBlockCreator {
        super.themeBlockView()
        Themer.themeText("subtitle", viewHolder.subtitleView, blockDirectives)
        return this
    }

    class ListHeaderBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val subtitleView: TextView = blockView.findViewById(R.id.listHeaderSubtitle)

        override val blockTitleId: Int
            get() = R.id.listHeaderTitle
    }
}
