/*
 * Wraps the views of the block_social_feed_comment layout so callers reach eleven children through
 * typed fields instead of repeated lookups. Either inflate overload creates the layout and hands
 * its root to bind, and bind can also be called on a root inflated elsewhere. bind resolves every
 * child before it builds the object, so a constructed binding never holds a null field. The first
 * missing child aborts with a NullPointerException naming that ID, and a root that is not a
 * RootView fails the cast with ClassCastException.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import o.AvatarImageView;
import ui.CommentImageView;
import ui.RootView;

public final class BlockSocialFeedCommentBinding {
  /**
   * Kept private; getRootView returns it as RootView and getRoot returns this same object widened
   * to View.
   */
  @NonNull private final RootView rootView;
  @NonNull public final TextView btnExpand;
  @NonNull public final Guideline gCenter;
  @NonNull public final CommentImageView ivCommentImage;
  @NonNull public final AvatarImageView ivProfile;
  @NonNull public final LinearLayout llAttachments;
  @NonNull public final LinearLayout llLeftActions;
  @NonNull public final LinearLayout llRightActions;
  @NonNull public final TextView tvComment;
  @NonNull public final TextView tvInfo;
  @NonNull public final TextView tvName;
  @NonNull public final TextView tvTime;
  private BlockSocialFeedCommentBinding(@NonNull RootView rootView, @NonNull TextView btnExpand,
      @NonNull Guideline gCenter, @NonNull CommentImageView ivCommentImage,
      @NonNull AvatarImageView ivProfile, @NonNull LinearLayout llAttachments,
      @NonNull LinearLayout llLeftActions, @NonNull LinearLayout llRightActions,
      @NonNull TextView tvComment, @NonNull TextView tvInfo, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.gCenter = gCenter;
    this.ivCommentImage = ivCommentImage;
    this.ivProfile = ivProfile;
    this.llAttachments = llAttachments;
    this.llLeftActions = llLeftActions;
    this.llRightActions = llRightActions;
    this.tvComment = tvComment;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  /**
   * Returns the same instance as getRootView, typed as View for code that only needs the root.
   */
  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final RootView getRootView() {
    return rootView;
  }

  @NonNull
  public static BlockSocialFeedCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so no layout params are derived from a parent and
    // the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSocialFeedCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, because with attachToRoot true it would return the
    // parent instead of the layout's root, which bind needs. The parent is still passed so the
    // inflater can build fitting layout params for the root.
    View root = inflater.inflate(R.layout.block_social_feed_comment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent here throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSocialFeedCommentBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its ID.
    int id;
    // id is set before each lookup, so when a lookup returns null and the break leaves this block,
    // id still holds the ID that failed. For example, if tvComment is found but tvInfo is not, id
    // equals R.id.tvInfo and tvName and tvTime are never searched.
    missingId: {
      id = R.id.btnExpand;
      TextView btnExpand = ViewBindings.findChildViewById(rootView, R.id.btnExpand);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.gCenter;
      Guideline gCenter = ViewBindings.findChildViewById(rootView, R.id.gCenter);
      if (gCenter == null) {
        break missingId;
      }

      id = R.id.ivCommentImage;
      CommentImageView ivCommentImage = ViewBindings.findChildViewById(rootView, R.id.ivCommentImage);
      if (ivCommentImage == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      AvatarImageView ivProfile = ViewBindings.findChildViewById(rootView, R.id.ivProfile);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.llAttachments;
      LinearLayout llAttachments = ViewBindings.findChildViewById(rootView, R.id.llAttachments);
      if (llAttachments == null) {
        break missingId;
      }

      id = R.id.llLeftActions;
      LinearLayout llLeftActions = ViewBindings.findChildViewById(rootView, R.id.llLeftActions);
      if (llLeftActions == null) {
        break missingId;
      }

      id = R.id.llRightActions;
      LinearLayout llRightActions = ViewBindings.findChildViewById(rootView, R.id.llRightActions);
      if (llRightActions == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, R.id.tvComment);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, R.id.tvInfo);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast still requires the root to be a
      // RootView.
      return new BlockSocialFeedCommentBinding((RootView) rootView, btnExpand, gCenter,
          ivCommentImage, ivProfile, llAttachments, llLeftActions, llRightActions, tvComment,
          tvInfo, tvName, tvTime);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
