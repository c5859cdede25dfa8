/*
 * Wraps the views of the block_social_feed_topic layout, exposing nine children as typed fields on
 * top of a RootView root. inflate creates the layout, optionally adds it to a parent, and passes
 * the root to bind; bind can also be used on an existing root. The binding is built only after
 * every child lookup succeeds, so none of its fields is ever null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import ui.RootView;

public final class BlockSocialFeedTopicBinding {
  /**
   * Private; getRootView returns it as RootView and getRoot returns the same object as View.
   */
  @NonNull private final RootView rootView;
  @NonNull public final TextView btnExpand;
  @NonNull public final Guideline gCenter;
  @NonNull public final ImageView ivTopicBanner;
  @NonNull public final LinearLayout llAttachments;
  @NonNull public final LinearLayout llLeftActions;
  @NonNull public final LinearLayout llRightActions;
  @NonNull public final TextView tvDescription;
  @NonNull public final TextView tvTime;
  @NonNull public final TextView tvTitle;
  private BlockSocialFeedTopicBinding(@NonNull RootView rootView, @NonNull TextView btnExpand,
      @NonNull Guideline gCenter, @NonNull ImageView ivTopicBanner,
      @NonNull LinearLayout llAttachments, @NonNull LinearLayout llLeftActions,
      @NonNull LinearLayout llRightActions, @NonNull TextView tvDescription,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.gCenter = gCenter;
    this.ivTopicBanner = ivTopicBanner;
    this.llAttachments = llAttachments;
    this.llLeftActions = llLeftActions;
    this.llRightActions = llRightActions;
    this.tvDescription = tvDescription;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final RootView getRootView() {
    return rootView;
  }

  @NonNull
  public static BlockSocialFeedTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSocialFeedTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's root, with adding done
    // separately below. Passing parent still lets the inflater derive layout params for the root.
    View root = inflater.inflate(R.layout.block_social_feed_topic, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSocialFeedTopicBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its ID.
    int id;
    // Each lookup records its ID in id first, and the first null result breaks out to the error
    // path with that ID, skipping the remaining lookups. If tvDescription is missing, for example,
    // the message names tvDescription, and tvTime and tvTitle are never searched.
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

      id = R.id.ivTopicBanner;
      ImageView ivTopicBanner = ViewBindings.findChildViewById(rootView, R.id.ivTopicBanner);
      if (ivTopicBanner == null) {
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

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tvDescription);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RootView, or this cast throws ClassCastException even though every
      // child was found.
      return new BlockSocialFeedTopicBinding((RootView) rootView, btnExpand, gCenter, ivTopicBanner,
          llAttachments, llLeftActions, llRightActions, tvDescription, tvTime, tvTitle);
    }
    // Converts the failed numeric ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
