/*
 * Fills in an empty-state block on top of the base setup. It loads the content image only when its
 * URL is non-empty, and sets the title text only when that text is non-empty. themeBlockView
 * returns without calling the base theming. The holder takes its image view from the layout and
 * reports emptyStateText as the title view id.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prirero.givdemo15.R;

import o.ImageLoader;

public class EmptyStateBlockCreator extends
        NewBlockCreator<EmptyStateContent, EmptyStateBlockCreator.EmptyStateBLockViewHolder> {

    @Override
    public EmptyStateBlockCreator setupBlockView() {
        super.setupBlockView();

        // Set the image
        if (!TextUtils.isEmpty(getBlockContent().getImageUrl())) {
            // If loading fails, the image view is hidden so that only the text remains. With an
            // empty URL no load starts and the image view keeps its layout defaults.
            ImageLoader.load(getBlockContent().getImageUrl(), viewHolder.emptyStateImage, new ImageLoader.LoadingListener() {
                @Override
                public void onLoadingFailed(Exception e) {
                    viewHolder.emptyStateImage.setVisibility(View.GONE);
                }
            });
        }

        // Set the text
        if (!TextUtils.isEmpty(getBlockContent().getTitleText())) {
            // When the title text is empty the view keeps whatever text the base setup or the
            // layout gave it.
            viewHolder.getTitleView().setText(getBlockContent().getTitleText());
        }

        return this;
    }

    @Override
    public BlockCreator themeBlockView() {
        // No theme is applied to this block
        return this;
    }

    public static class EmptyStateBLockViewHolder extends BlockCreator.BlockViewHolder {
        private final ImageView emptyStateImage;

        public EmptyStateBLockViewHolder(ViewGroup parent) {
            super(parent);
            emptyStateImage = (ImageView) parent.findViewById(R.id.emptyStateImage);
        }

        @Override
        protected int getBlockTitleId() {
            return R.id.emptyStateText;
        }
    }
}
