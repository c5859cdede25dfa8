/*
 * Binds one feed comment's CommentContent into its view holder, then styles its text views.
 * setupBlockView fills the views through the shared helpers showText, showImage,
 * setupExpandableText, showButtons and showInlineBlocks, each of which hides its view or row when
 * there is nothing to show. themeBlockView then passes the info, comment and supplementary views
 * to Themer, each with its own key. Both methods return the creator, so they can be chained as
 * setupBlockView().themeBlockView().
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
import com.prirero.android.modules.feed.data.CommentContent
import com.prirero.givdemo15.R
import o.ImageLoader

/**
 * A feed comment: the author (avatar, name, then time, company and position), the message
 * (collapsed when long), an image, the supplementary line, replies and the footer buttons.
 */
class CommentBlockCreator : NewBlockCreator<CommentContent, CommentBlockCreator.FeedCommentViewHolder>() {

    override fun setupBlockView(): CommentBlockCreator {
        super.setupBlockView()
        val content = blockContent
        val holder = viewHolder
        // Empty or null parts are dropped before joining, so time "2h", no company and position
        // "CTO" give "2h • CTO". If all three are empty the result is "", and showText hides the
        // view.
        holder.infoView.showText(listOf(content.time, content.company, content.position)
            .filterNot { it.isNullOrEmpty() }
            .joinToString(" • "))
        holder.commentView.showText(content.message)
        // The message collapses to four lines with the expand button only when the full-text flag
        // is off and it exceeds 200 characters. A 250-character message starts collapsed, and a
        // tap shows all of it.
        setupExpandableText(holder.commentView, holder.expandButton, content.message, content.isShowFullText)
        if (!content.avatarUrl.isNullOrEmpty()) {
            ImageLoader.load(content.avatarUrl, holder.profileView)
        }
        showImage(holder.imageContainer, holder.imageView, content.commentImageUrl)
        holder.videoView.visibility = View.GONE
        holder.supplementaryView.showText(content.supplementaryText)
        // The icon view serves as its own container, so the icon itself is hidden when there is no
        // icon URL.
        showImage(holder.supplementaryIconView, holder.supplementaryIconView, content.supplementaryIconUrl)
        // Click handlers and button rows are set only when the block has actions. Each row is
        // cleared and rebuilt, and hidden when its list is null or empty.
        actions?.let { actions ->
            holder.profileView.setOnClickListener { runAppScript(actions.feedProfile) }
            holder.supplementaryView.setOnClickListener { runAppScript(actions.supplementary) }
            holder.leftActions.showButtons(actions.leftActions)
            holder.rightActions.showButtons(actions.rightActions)
            holder.footerBlock.showButtons(actions.feedToolbarActions?.footerBlock)
            holder.moderatorFooter.showButtons(actions.moderatorActions)
        }
        // Replies are built as inline blocks, and each of them may build its own replies in turn.
        holder.innerBlocks.showInlineBlocks(content.inlineBlocks)
        return this
    }

    override fun themeBlockView(): CommentBlockCreator {
        super.themeBlockView()
        val directives = blockDirectives
        Themer.themeText("info", viewHolder.infoView, directives)
        Themer.themeText("comment", viewHolder.commentView, directives)
        Themer.themeText("supplementary", viewHolder.supplementaryView, directives)
        return this
    }

    class FeedCommentViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val infoView: TextView = blockView.findViewById(R.id.tvInfo)
        val commentView: TextView = blockView.findViewById(R.id.tvComment)
        val expandButton: TextView = blockView.findViewById(R.id.btnExpand)
        val profileView: ImageView = blockView.findViewById(R.id.ivProfile)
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

        override val blockTitleId: Int
            get() = R.id.tvName
    }
}
