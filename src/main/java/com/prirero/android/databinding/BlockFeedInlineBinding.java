/*
 * Holds typed references to nine child views of a feed-block layout rooted in a ConstraintLayout:
 * two ImageViews, an AvatarImageView, three TextViews, two LinearLayouts and a nested
 * ConstraintLayout. inflate builds the tree from a fixed layout resource and passes the root to
 * bind. bind finds each child by ID in a fixed order and throws on the first one missing. Unlike
 * BlockFeedCommentBinding, no public field refers to the root itself.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import o.AvatarImageView;

public final class BlockFeedInlineBinding {

    /**
     * Private; exposed typed through getRootView, and as a plain View through getRoot.
     */
    private final ConstraintLayout rootView;

    public final ImageView ivCommentImage;

    public final AvatarImageView ivProfile;

    public final LinearLayout llActions;

    public final LinearLayout llInnerBlocks;

    public final ImageView playFullScreenVideo;

    public final ConstraintLayout rlImage;

    public final TextView tvComment;

    public final TextView tvName;

    public final TextView tvTime;

    /**
     * Private, so only bind calls it, and only once all nine lookups have succeeded; every public
     * field is therefore non-null.
     */
    private BlockFeedInlineBinding(ConstraintLayout rootView,
            ImageView ivCommentImage, AvatarImageView ivProfile,
            LinearLayout llActions, LinearLayout llInnerBlocks,
            ImageView playFullScreenVideo, ConstraintLayout rlImage,
            TextView tvComment, TextView tvName, TextView tvTime) {
        this.rootView = rootView;
        this.ivCommentImage = ivCommentImage;
        this.ivProfile = ivProfile;
        this.llActions = llActions;
        this.llInnerBlocks = llInnerBlocks;
        this.playFullScreenVideo = playFullScreenVideo;
        this.rlImage = rlImage;
        this.tvComment = tvComment;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    public final View getRoot() {
        return getRootView();
    }

    public final ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * No parent is given, so the root's XML layout attributes are not resolved against a
     * container, and the caller receives a detached view.
     */
    public static BlockFeedInlineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BlockFeedInlineBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params. attachToRoot is false so that inflate
        // returns the new root rather than the parent, which is what bind needs.
        View root = inflater.inflate(2131623982, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent; the one-argument overload passes
            // false and never reaches this line.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout whose descendants carry all nine IDs. A child of the
     * wrong type fails with ClassCastException at its own cast.
     */
    public static BlockFeedInlineBinding bind(View rootView) {
        // Looks up each required child in order; the first missing one is reported by its ID.
        int id;
        // For example, if playFullScreenVideo is absent, the four earlier lookups succeed, id is
        // left at R.id.playFullScreenVideo, the break skips construction, and the exception names
        // that ID.
        missingId: {
            id = R.id.ivCommentImage;
            ImageView ivCommentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCommentImage == null) {
                break missingId;
            }

            id = R.id.ivProfile;
            AvatarImageView ivProfile = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.llActions;
            LinearLayout llActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llActions == null) {
                break missingId;
            }

            id = R.id.llInnerBlocks;
            LinearLayout llInnerBlocks = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llInnerBlocks == null) {
                break missingId;
            }

            id = R.id.playFullScreenVideo;
            ImageView playFullScreenVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (playFullScreenVideo == null) {
                break missingId;
            }

            id = R.id.rlImage;
            // This nested ConstraintLayout is a descendant found by ID, separate from the root.
            ConstraintLayout rlImage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlImage == null) {
                break missingId;
            }

            id = R.id.tvComment;
            TextView tvComment = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root is cast only here, after all children are found. A root of another type
            // that still holds all nine children fails with ClassCastException at this point.
            return new BlockFeedInlineBinding((ConstraintLayout) rootView, ivCommentImage,
                    ivProfile, llActions, llInnerBlocks, playFullScreenVideo, rlImage, tvComment,
                    tvName, tvTime);
        }
        // Reached only through a break. getResourceName converts the failing numeric ID into a
        // package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
