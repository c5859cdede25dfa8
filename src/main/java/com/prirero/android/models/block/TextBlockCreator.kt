/*
 * Binds a TextContent to a text block's views and themes those views. setupBlockView runs the base
 * setup first, then shows each optional text or image and hides it when empty. themeBlockView also
 * lets the base theming run before it applies the theme directives for each view. The view holder
 * looks up its six views once, by id.
 */
package com.prirero.android.models.block

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.prirero.android.helpers.Themer
import com.prirero.givdemo15.R
import o.ImageLoader

/**
 * A text block: title, subtitle and body, a title image and images on either side. Empty texts
 * and images are hidden.
 */
class TextBlockCreator : OldBlockCreator<TextContent, TextBlockCreator.TextBlockViewHolder>() {

    override fun setupBlockView(): TextBlockCreator {
        super.setupBlockView()
        // Each field goes through optionalRender; if the result is null or empty, that field's
        // view is set to GONE rather than left blank.
        val content = blockContent
        showText(viewHolder.subtitleView, content.subtitleText.optionalRender())
        showText(viewHolder.bodyView, content.bodyText.optionalRender())
        showImage(viewHolder.titleImageView, content.titleImageUri.optionalRender())
        showImage(viewHolder.leftImageView, content.leftImageUri.optionalRender())
        showImage(viewHolder.rightImageView, content.rightImageUri.optionalRender())
        return this
    }

    /**
     * Each key names the directive for one view; titleImageView is not themed in this method.
     */
    override fun themeBlockView(): TextBlockCreator {
        super.themeBlockView()
        val directives = blockDirectives
        Themer.themeText("subtitle", viewHolder.subtitleView, directives)
        Themer.themeText("body", viewHolder.bodyView, directives)
        Themer.themeView("left_image_view", viewHolder.leftImageView, directives)
        Themer.themeView("right_image_view", viewHolder.rightImageView, directives)
        Themer.themeView("side_tag_view", viewHolder.colouredSideTagView, directives)
        return this
    }

    /**
     * The text is set even when it is empty, so a rebound view drops the previous block's text
     * before its visibility is worked out from the same string.
     */
    private fun showText(view: TextView, text: String?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * With a null or empty URI no load starts, so the view only turns GONE; an image from an
     * earlier bind stays in it, hidden.
     */
    private fun showImage(view: ImageView, uri: String?) {
        if (uri.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            ImageLoader.load(uri, view)
        }
    }

    /**
     * A layout missing any of these ids fails here, because each property has a non-null type.
     */
    class TextBlockViewHolder(blockView: ViewGroup) : BlockViewHolder(blockView) {
        val subtitleView: TextView = blockView.findViewById(R.id.block_subtitle)
        val bodyView: TextView = blockView.findViewById(R.id.block_body)
        val titleImageView: ImageView = blockView.findViewById(R.id.block_title_image)
        val leftImageView: ImageView = blockView.findViewById(R.id.block_left_image)
        val rightImageView: ImageView = blockView.findViewById(R.id.block_right_image)
        /**
         * Only themed; setupBlockView never sets anything on it.
         */
        val colouredSideTagView: View = blockView.findViewById(R.id.coloured_side_tag)
    }
}
