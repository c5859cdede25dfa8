/*
 * Binds one topic's TopicContent into its view holder, then passes its time, description and
 * supplementary views to Themer. The steps match the comment creator, minus the author line,
 * avatar and profile tap. Each helper hides its view or button row when there is nothing to show,
 * and the inline blocks below hold the topic's replies.
 */
package com.prirero.android.modules.feed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.modules.feed.data.TopicContent
import com.prirero.givdemo15.R

/**
 * A feed topic: title, time, description (collapsed when long), image, supplementary line,
 * replies and the footer buttons. A tap on the topic runs its "block" action.
 */
class TopicBlockCreator : NewBlockCreator<TopicContent, TopicBlockCreator.FeedTopicViewHolder>() {

    override fun setupBlockView(): TopicBlockCreator {
        super.setupBlockView()
        val content = blockContent
        val holder = viewHolder
        holder.timeView.showText(content.time)
        holder.descriptionView.showText(content.description)
        // The description starts at four lines with an expand button only when the full-text flag
        // is off and it is longer than 200 characters. A 201-character description collapses; a
        // 200-character one does not.
        setupExpandableText(holder.descriptionView, holder.expandButton, content.description, content.isShowFullText)
        showImage(holder.imageContainer, holder.imageView, content.imageUrl)
        holder.videoView.visibility = View.GONE
        holder.supplementaryView.showText(content.supplementaryText)
        // Passing the icon view as its own container hides the icon when its URL is null or empty.
        showImage(holder.supplementaryIconView, holder.supplementaryIconView, content.supplementaryIconUrl)
        // Without actions, no click handler or button row is set. With them, each row is cleared
        // and rebuilt, and hidden when empty.
        actions?.let { actions ->
            holder.supplementaryView.setOnClickListener { runAppScript(actions.supplementary) }
            holder.leftActions.showButtons(actions.leftActions)
            holder.rightActions.showButtons(actions.rightActions)
            holder.footerBlock.showButtons(actions.feedToolbarActions?.footerBlock)
            holder.moderatorFooter.showButtons(actions.moderatorActions)
        }
        // A missing inline list leaves the replies container empty and hidden.
        holder.innerBlocks.showInlineBlocks(content.inlineBlocks)
        return this
    }

    override fun themeBlockView(): TopicBlockCreator {
        super.themeBlockView()
        val directives = blockDirectives
        Themer.themeText("time", viewHolder.timeView, directives)
        Themer.themeText("description", viewHolder.descriptionView, directives)
        Themer.themeText("supplementary", viewHolder.supplementaryView, directives)
        return this
    }

    class FeedTopicViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val timeView: TextView = blockView.findViewById(R.id.tvTime)
        val descriptionView: TextView = blockView.findViewById(R.id.tvDescription)
        val expandButton: TextView = blockView.findViewById(R.id.btnExpand)
        val imageContainer: View = blockView.findViewById(R.id.rlImage)
        val imageView: ImageView = blockView.findViewById(R.id.ivImage)
        val videoView: View = blockView.findViewById(R.id.pvVideo)
        val supplementaryView: TextView = blockView.findViewById(R.id.tvSupplementary)
        val supplementaryIconView: ImageView = blockView.findViewById(R.id.ivSupplementary)
        val leftActions: LinearLayout = blockView.findViewById(R.id.llLeftActions)
        val rightActions: LinearLayout = blockView.findViewById(R.id.llRightActions)
        val footerBlock: LinearLayout = blockView.findViewById(R.id.llFooterBlock)
        val moderatorFooter: LinearLayout = blockView.findViewById(R.id.llModeratorFooter)
        val innerBlocks: LinearLayout = blockView.findViewById(R.id.llInnerBlocks)

        /**
         * Topics use tvTitle here, where comments and replies use tvName.
         */
        override val blockTitleId: Int
            get() = R.id.tvTitle
    }
}
