/*
 * Wraps a comment-block view tree whose root is a ConstraintLayout and holds typed references to
 * twenty-one of its views, so callers reach them without repeated lookups. Instances come only
 * from inflate or bind. inflate builds the tree from a fixed layout resource and hands the root to
 * bind. bind finds and casts every required child and throws if any is absent. All references are
 * final and set once in the constructor, so a binding stays tied to the one tree it was built
 * from.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;
import o.VideoPlayerView;

import o.AvatarImageView;

public final class BlockFeedCommentBinding {

    /**
     * Private; exposed through getRootView, and through getRoot as a plain View. It is the same
     * object as tvMainLayout.
     */
    private final ConstraintLayout rootView;

    public final TextView btnExpand;

    public final View footerBlockLineSeparator;

    public final Guideline gCenter;

    public final ImageView ivContextualMenu;

    public final ImageView ivImage;

    public final AvatarImageView ivProfile;

    public final ImageView ivSupplementary;

    public final LinearLayout llAttachments;

    public final LinearLayout llFooterBlock;

    public final LinearLayout llInnerBlocks;

    public final LinearLayout llLeftActions;

    public final LinearLayout llModeratorFooter;

    public final LinearLayout llRightActions;

    public final View moderatorBarBlockLineSeparator;

    public final VideoPlayerView pvVideo;

    public final ConstraintLayout rlImage;

    public final TextView tvComment;

    public final TextView tvInfo;

    /**
     * Not looked up by ID: bind assigns the root itself here, so this field and rootView always
     * reference one object.
     */
    public final ConstraintLayout tvMainLayout;

    public final TextView tvName;

    public final TextView tvSupplementary;

    /**
     * Private, so only bind creates instances, and only after every lookup has succeeded; no
     * public field of a constructed binding is null.
     */
    private BlockFeedCommentBinding(ConstraintLayout rootView,
            TextView btnExpand, View footerBlockLineSeparator,
            Guideline gCenter, ImageView ivContextualMenu,
            ImageView ivImage, AvatarImageView ivProfile,
            ImageView ivSupplementary, LinearLayout llAttachments,
            LinearLayout llFooterBlock, LinearLayout llInnerBlocks,
            LinearLayout llLeftActions, LinearLayout llModeratorFooter,
            LinearLayout llRightActions,
            View moderatorBarBlockLineSeparator, VideoPlayerView pvVideo,
            ConstraintLayout rlImage, TextView tvComment,
            TextView tvInfo, ConstraintLayout tvMainLayout,
            TextView tvName, TextView tvSupplementary) {
        this.rootView = rootView;
        this.btnExpand = btnExpand;
        this.footerBlockLineSeparator = footerBlockLineSeparator;
        this.gCenter = gCenter;
        this.ivContextualMenu = ivContextualMenu;
        this.ivImage = ivImage;
        this.ivProfile = ivProfile;
        this.ivSupplementary = ivSupplementary;
        this.llAttachments = llAttachments;
        this.llFooterBlock = llFooterBlock;
        this.llInnerBlocks = llInnerBlocks;
        this.llLeftActions = llLeftActions;
        this.llModeratorFooter = llModeratorFooter;
        this.llRightActions = llRightActions;
        this.moderatorBarBlockLineSeparator = moderatorBarBlockLineSeparator;
        this.pvVideo = pvVideo;
        this.rlImage = rlImage;
        this.tvComment = tvComment;
        this.tvInfo = tvInfo;
        this.tvMainLayout = tvMainLayout;
        this.tvName = tvName;
        this.tvSupplementary = tvSupplementary;
    }

    /**
     * Returns the same object as getRootView, typed as View for callers that need no
     * ConstraintLayout methods.
     */
    public final View getRoot() {
        return getRootView();
    }

    public final ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Passing no parent means the root's layout attributes from XML are not resolved against any
     * parent. The returned root is detached, and the caller must add it to a container.
     */
    public static BlockFeedCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BlockFeedCommentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params of the parent's type.
        // attachToRoot is false so that inflate returns the new root rather than the parent; the
        // root is then added explicitly below.
        View root = inflater.inflate(2131623980, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null. The one-argument overload
            // passes false, so it skips this line.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any already inflated tree. The root must be a ConstraintLayout, and each found child
     * must match its cast type; otherwise a ClassCastException is thrown instead of the
     * missing-view error.
     */
    public static BlockFeedCommentBinding bind(View rootView) {
        // Looks up each required child in order; the first missing one is reported by its ID.
        int id;
        // Each failed lookup breaks out of this block past the return, leaving id holding the ID
        // that failed. For example, if llFooterBlock is absent, the eight earlier lookups succeed,
        // id is set to R.id.llFooterBlock, and the exception below names that resource.
        missingId: {
            id = R.id.btnExpand;
            TextView btnExpand = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnExpand == null) {
                break missingId;
            }

            id = R.id.footerBlockLineSeparator;
            // Not cast, so a view of any type carrying this ID is accepted as the separator.
            View footerBlockLineSeparator = ViewBindings.findChildViewById(rootView, id);
            if (footerBlockLineSeparator == null) {
                break missingId;
            }

            id = R.id.gCenter;
            Guideline gCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (gCenter == null) {
                break missingId;
            }

            id = R.id.ivContextualMenu;
            ImageView ivContextualMenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivContextualMenu == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ivProfile;
            AvatarImageView ivProfile = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.ivSupplementary;
            ImageView ivSupplementary = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSupplementary == null) {
                break missingId;
            }

            id = R.id.llAttachments;
            LinearLayout llAttachments = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAttachments == null) {
                break missingId;
            }

            id = R.id.llFooterBlock;
            LinearLayout llFooterBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llFooterBlock == null) {
                break missingId;
            }

            id = R.id.llInnerBlocks;
            LinearLayout llInnerBlocks = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llInnerBlocks == null) {
                break missingId;
            }

            id = R.id.llLeftActions;
            LinearLayout llLeftActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llLeftActions == null) {
                break missingId;
            }

            id = R.id.llModeratorFooter;
            LinearLayout llModeratorFooter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llModeratorFooter == null) {
                break missingId;
            }

            id = R.id.llRightActions;
            LinearLayout llRightActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llRightActions == null) {
                break missingId;
            }

            id = R.id.moderatorBarBlockLineSeparator;
            // Kept as a plain View like the footer separator, so its type is not checked.
            View moderatorBarBlockLineSeparator = ViewBindings.findChildViewById(rootView, id);
            if (moderatorBarBlockLineSeparator == null) {
                break missingId;
            }

            id = R.id.pvVideo;
            VideoPlayerView pvVideo = (VideoPlayerView) ViewBindings.findChildViewById(rootView, id);
            if (pvVideo == null) {
                break missingId;
            }

            id = R.id.rlImage;
            ConstraintLayout rlImage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlImage == null) {
                break missingId;
            }

            id = R.id.tvComment;
            TextView tvComment = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            // This cast runs after all earlier lookups have succeeded. A root that is not a
            // ConstraintLayout fails here with ClassCastException before tvName is even looked up.
            ConstraintLayout tvMainLayout = (ConstraintLayout) rootView;

            id = R.id.tvName;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvSupplementary;
            TextView tvSupplementary = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSupplementary == null) {
                break missingId;
            }

            // The root is cast again here, and it is the same object already stored as
            // tvMainLayout.
            return new BlockFeedCommentBinding((ConstraintLayout) rootView, btnExpand,
                    footerBlockLineSeparator, gCenter, ivContextualMenu, ivImage, ivProfile,
                    ivSupplementary, llAttachments, llFooterBlock, llInnerBlocks, llLeftActions,
                    llModeratorFooter, llRightActions, moderatorBarBlockLineSeparator, pvVideo,
                    rlImage, tvComment, tvInfo, tvMainLayout, tvName, tvSupplementary);
        }
        // Reached only through a break. getResourceName turns the numeric ID into a readable name
        // of the form package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so inflate passes it on to its caller unchanged.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
