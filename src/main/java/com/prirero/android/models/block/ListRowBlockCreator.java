/*
 * Binds a list row block that adds a subtitle, a right image and a coloured side tag to the base
 * block. setupBlockView sets the rendered subtitle and loads the rendered right-image URI.
 * themeBlockView applies the directives under "subtitle", "right_image_view" and "side_tag_view",
 * then hides an empty subtitle and centres the title vertically. The hide check reads the
 * subtitle's current text, so it sees the rendered value only if setupBlockView has already run.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.Themer;
import com.prirero.givdemo15.R;

import o.ImageLoader;

public class ListRowBlockCreator extends OldBlockCreator<ListRowBlockContent, ListRowBlockCreator.ListRowBlockViewHolder> {

    @Override
    public ListRowBlockCreator setupBlockView() {
        super.setupBlockView();

        viewHolder.subtitleView.setText(optionalRender(getBlockContent().getSubtitleText()));

        // Unlike ImageBlockCreator, the rendered URI is passed to the loader without an emptiness
        // check.
        ImageLoader.load(optionalRender(getBlockContent().getRightImageUri()), viewHolder.rightImageView);

        return this;
    }

    @Override
    public ListRowBlockCreator themeBlockView() {
        super.themeBlockView();

        final JsonNode blockDirectives = getBlockDirectives();

        Themer.themeText("subtitle", viewHolder.subtitleView, blockDirectives, null);

        Themer.themeView("right_image_view", viewHolder.rightImageView, blockDirectives);
        Themer.themeView("side_tag_view", viewHolder.colouredSideTagView, blockDirectives, null);

        // The check runs after theming, so the subtitle is hidden even when the directives styled
        // it.
        if (TextUtils.isEmpty(viewHolder.subtitleView.getText().toString())) {
            // We don't want to display an empty subtitle
            viewHolder.subtitleView.setVisibility(View.GONE);
        }

        // This is set after the base theming, so it replaces any gravity the title had before.
        viewHolder.getTitleView().setGravity(Gravity.CENTER_VERTICAL);

        return this;
    }

    public static class ListRowBlockViewHolder extends BlockViewHolder {
        final TextView subtitleView;
        final ImageView rightImageView;
        final View colouredSideTagView;

        public ListRowBlockViewHolder(ViewGroup parent) {
            super(parent);

            subtitleView = (TextView) parent.findViewById(R.id.block_subtitle);
            rightImageView = (ImageView) parent.findViewById(R.id.block_right_image);
            colouredSideTagView = parent.findViewById(R.id.coloured_side_tag);
        }
    }
}
