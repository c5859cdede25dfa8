package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.Themer;
import com.prirero.givdemo15.R;

import o.AvatarImageView;
import o.ImageLoader;

/**
 * Binds an image block on top of the base block. The content description and the image URI both
 * pass through optionalRender before use. The image is loaded only when the rendered URI is
 * non-empty. Theming runs the base theming first, then applies the block directives under
 * "image_view" to the image view.
 */
public class ImageBlockCreator extends OldBlockCreator<ImageContent, ImageBlockCreator.ImageBlockViewHolder> {

    @Override
    public ImageBlockCreator setupBlockView() {
        super.setupBlockView();

        viewHolder.imageView.setContentDescription(optionalRender(getBlockContent().getContentDescription()));

        // The check runs on the rendered value, so a template that renders to an empty string also
        // skips the load and leaves the view unchanged.
        final String imageUri = optionalRender(getBlockContent().getImageUri());
        if (!TextUtils.isEmpty(imageUri)) {
            ImageLoader.load(imageUri, viewHolder.imageView);
        }

        return this;
    }

    @Override
    public ImageBlockCreator themeBlockView() {
        super.themeBlockView();

        final JsonNode blockDirectives = getBlockDirectives();
        Themer.themeView("image_view", viewHolder.imageView, blockDirectives);

        return this;
    }

    public static class ImageBlockViewHolder extends BlockViewHolder {
        final AvatarImageView imageView;

        public ImageBlockViewHolder(ViewGroup parent) {
            super(parent);

            imageView = (AvatarImageView) parent.findViewById(R.id.block_image);
        }
    }
}
