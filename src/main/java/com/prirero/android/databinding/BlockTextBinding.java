/*
 * Binds the nine named children of block_text: two AvatarImageView slots, a title image, a
 * coloured side tag View, a Barrier, a LinearLayout of texts and three text views. The inflate
 * overloads produce the layout and call bind, and bind constructs the binding only once every
 * child has been located. BlockTextElevatedBinding passes its included view to bind instead of a
 * freshly inflated root, so the lookups and the cast here govern both bindings.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import o.AvatarImageView;

/**
 * Holds the views of the block_text layout, whose root is an ConstraintLayout.
 * BlockTextElevatedBinding reuses bind to wrap the same views inside an included layout.
 */
public final class BlockTextBinding {
  /**
   * Held privately; getRoot and getRootView both hand out this same ConstraintLayout.
   */
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final TextView blockBody;
  @NonNull public final AvatarImageView blockLeftImage;
  @NonNull public final AvatarImageView blockRightImage;
  @NonNull public final TextView blockSubtitle;
  @NonNull public final TextView blockTitle;
  @NonNull public final ImageView blockTitleImage;
  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull public final View colouredSideTag;
  /**
   * A ConstraintLayout helper that is looked up like any visible child, so the layout must declare
   * it with this ID or bind fails.
   */
  @NonNull public final Barrier leftBarrier;
  @NonNull public final LinearLayout llTexts;
  private BlockTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView blockBody,
      @NonNull AvatarImageView blockLeftImage, @NonNull AvatarImageView blockRightImage,
      @NonNull TextView blockSubtitle, @NonNull TextView blockTitle,
      @NonNull ImageView blockTitleImage, @NonNull View colouredSideTag,
      @NonNull Barrier leftBarrier, @NonNull LinearLayout llTexts) {
    this.rootView = rootView;
    this.blockBody = blockBody;
    this.blockLeftImage = blockLeftImage;
    this.blockRightImage = blockRightImage;
    this.blockSubtitle = blockSubtitle;
    this.blockTitle = blockTitle;
    this.blockTitleImage = blockTitleImage;
    this.colouredSideTag = colouredSideTag;
    this.leftBarrier = leftBarrier;
    this.llTexts = llTexts;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static BlockTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment; the caller is responsible for adding the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is always the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.block_text, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockTextBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its ID.
    int id;
    // id tracks the lookup in progress, and when any lookup returns null, the break jumps past the
    // return with id still naming that child. If block_title is absent, for instance, the message
    // names block_title and the lookups from block_title_image onward do not run.
    missingId: {
      id = R.id.block_body;
      TextView blockBody = ViewBindings.findChildViewById(rootView, R.id.block_body);
      if (blockBody == null) {
        break missingId;
      }

      id = R.id.block_left_image;
      AvatarImageView blockLeftImage = ViewBindings.findChildViewById(rootView, R.id.block_left_image);
      if (blockLeftImage == null) {
        break missingId;
      }

      id = R.id.block_right_image;
      AvatarImageView blockRightImage = ViewBindings.findChildViewById(rootView, R.id.block_right_image);
      if (blockRightImage == null) {
        break missingId;
      }

      id = R.id.block_subtitle;
      TextView blockSubtitle = ViewBindings.findChildViewById(rootView, R.id.block_subtitle);
      if (blockSubtitle == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = ViewBindings.findChildViewById(rootView, R.id.block_title);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.block_title_image;
      ImageView blockTitleImage = ViewBindings.findChildViewById(rootView, R.id.block_title_image);
      if (blockTitleImage == null) {
        break missingId;
      }

      id = R.id.coloured_side_tag;
      View colouredSideTag = ViewBindings.findChildViewById(rootView, R.id.coloured_side_tag);
      if (colouredSideTag == null) {
        break missingId;
      }

      id = R.id.left_barrier;
      Barrier leftBarrier = ViewBindings.findChildViewById(rootView, R.id.left_barrier);
      if (leftBarrier == null) {
        break missingId;
      }

      id = R.id.llTexts;
      LinearLayout llTexts = ViewBindings.findChildViewById(rootView, R.id.llTexts);
      if (llTexts == null) {
        break missingId;
      }

      // The root must be an ConstraintLayout, or this throws ClassCastException. That also
      // applies when the root is the included content view from BlockTextElevatedBinding.
      return new BlockTextBinding((ConstraintLayout) rootView, blockBody, blockLeftImage,
          blockRightImage, blockSubtitle, blockTitle, blockTitleImage, colouredSideTag, leftBarrier,
          llTexts);
    }
    // Builds the message from the resource name of the first missing ID and throws
    // NullPointerException instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
