/*
 * Gives callers direct references to the views of one list row, so they can fill the row without
 * repeated lookups. Both inflate variants create the row view and pass it to bind. bind looks up
 * the right image, subtitle, title and side tag in that order and wraps them with the
 * RelativeLayout root. If any of the four is absent, bind throws at the first one missing, so a
 * binding that is returned carries all four views.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;

import o.AvatarImageView;

public final class BlockListRowBinding {
    @androidx.annotation.NonNull
    public final AvatarImageView blockRightImage;

    @androidx.annotation.NonNull
    public final TextView blockSubtitle;

    @androidx.annotation.NonNull
    public final TextView blockTitle;

    @androidx.annotation.NonNull
    public final View colouredSideTag;

    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    private BlockListRowBinding(@androidx.annotation.NonNull RelativeLayout rootView,
                                @androidx.annotation.NonNull AvatarImageView blockRightImage,
                                @androidx.annotation.NonNull TextView blockSubtitle,
                                @androidx.annotation.NonNull TextView blockTitle,
                                @androidx.annotation.NonNull View colouredSideTag) {
        this.rootView = rootView;
        this.blockRightImage = blockRightImage;
        this.blockSubtitle = blockSubtitle;
        this.blockTitle = blockTitle;
        this.colouredSideTag = colouredSideTag;
    }

    /**
     * Returns the same object as getRootView, typed as a plain View for callers that need only the
     * generic root.
     */
    @androidx.annotation.NonNull
    public final View getRoot() {
        return getRootView();
    }

    @androidx.annotation.NonNull
    public final RelativeLayout getRootView() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static BlockListRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent and attachToParent false, the row is not added to any hierarchy, so the
        // caller must add getRoot itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BlockListRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed but attachToRoot is false, so the inflater returns the row itself
        // rather than the parent; this keeps bind working on the row, and attaching happens
        // separately below.
        View root = inflater.inflate(2131623992, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BlockListRowBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id is set before each lookup, so when a lookup fails id already names that view;
        // checking stops at the first absent view and later views are not searched.
        id = R.id.block_right_image;
        AvatarImageView blockRightImage = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
        if (blockRightImage != null) {
            id = R.id.block_subtitle;
            TextView blockSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (blockSubtitle != null) {
                id = R.id.block_title;
                TextView blockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (blockTitle != null) {
                    id = R.id.coloured_side_tag;
                    View colouredSideTag = ViewBindings.findChildViewById(rootView, id);
                    if (colouredSideTag != null) {
                        // The cast runs only after all four children are found; a root that is not
                        // a RelativeLayout fails here with ClassCastException, not with the
                        // missing-view message.
                        return new BlockListRowBinding((RelativeLayout) rootView, blockRightImage, blockSubtitle, blockTitle, colouredSideTag);
                    }
                } else {
                    id = R.id.block_title;
                }
            } else {
                id = R.id.block_subtitle;
            }
        } else {
            id = R.id.block_right_image;
        }
        // Example: if the title and side tag are both absent, control arrives with id set to
        // block_title, so only the title is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
