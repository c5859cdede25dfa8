/*
 * Binds one reply's InlineContent into its view holder, then passes its time and message views to
 * Themer. The helpers it shares with the comment and topic creators hide each empty text, image or
 * button row. Each reply calls showInlineBlocks for its own inline blocks, so replies nest as deep
 * as the data goes.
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
import com.prirero.android.modules.feed.data.InlineContent
import com.prirero.givdemo15.R
import o.ImageLoader

/** A reply inside a feed post: author, time, message, an image, its buttons and its own replies. */
class InlineBlockCreator : NewBlockCreator<InlineContent, InlineBlockCreator.InlineBlockViewHolder>() {

    override fun setupBlockView(): InlineBlockCreator {
        super.setupBlockView()
        val content = blockContent
        val holder = viewHolder
        holder.timeView.showText(content.time)
        holder.commentView.showText(content.message)
        // The avatar is loaded only when a URL is present.
        if (!content.avatarUrl.isNullOrEmpty()) {
            ImageLoader.load(content.avatarUrl, holder.profileView)
        }
        showImage(holder.imageContainer, holder.imageView, content.imageUrl)
        // The video control is hidden on every bind, whatever the content's video URL holds.
        holder.playVideoView.visibility = View.GONE
        actions?.let { actions ->
            holder.profileView.setOnClickListener { runAppScript(actions.feedProfile) }
            // Replies show the footerActions row, while comments and topics show footerBlock. A
            // null toolbar or null list leaves the row empty and hidden.
            holder.actionsView.showButtons(actions.feedToolbarActions?.footerActions)
        }
        holder.innerBlocks.showInlineBlocks(content.inlineBlocks)
        return this
    }

    override fun themeBlockView(): InlineBlockCreator {
        super.themeBlockView()
        val directives = blockDirectives
        Themer.themeText("time", viewHolder.timeView, directives)
        Themer.themeText("comment", viewHolder.commentView, directives)
        return this
    }

    class InlineBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val timeView: TextView = blockView.findViewById(R.id.tvTime)
        val commentView: TextView = blockView.findViewById(R.id.tvComment)
        val profileView: ImageView = blockView.findViewById(R.id.ivProfile)
        val imageContainer: View = blockView.findViewById(R.id.rlImage)
        val imageView: ImageView = blockView.findViewById(R.id.ivCommentImage)
        val playVideoView: View = blockView.findViewById(R.id.playFullScreenVideo)
        val actionsView: LinearLayout = blockView.findViewById(R.id.llActions)
        val innerBlocks: LinearLayout = blockView.findViewById(R.id.llInnerBlocks)

        /**
         * The author's name view serves as this block's title view.
         */
        override val blockTitleId: Int
            get() = R.id.tvName
    }
}
