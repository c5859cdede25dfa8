/*
 * Binds a mention suggestion row: an avatar view and a name text inside a RelativeLayout root.
 * inflate creates the tree and calls bind, which finds both children by id and fails on the first
 * one missing.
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

public final class RowAutocompleteMentionBinding {
  private final RelativeLayout rootView;

  /**
   * Typed as the program's own AvatarImageView, so a plain ImageView under that id fails the cast
   * in bind.
   */
  public final AvatarImageView ivAvatar;

  public final TextView tvName;

  private RowAutocompleteMentionBinding(RelativeLayout rootView, AvatarImageView ivAvatar,
      TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RowAutocompleteMentionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowAutocompleteMentionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is false here and the view is added separately, so bind gets the row root, not the
    // parent.
    View root = inflater.inflate(2131624360, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowAutocompleteMentionBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      AvatarImageView ivAvatar = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a RelativeLayout
      // throws ClassCastException rather than the missing-view exception.
      return new RowAutocompleteMentionBinding((RelativeLayout) rootView, ivAvatar, tvName);
    }
    // id holds whichever of ivAvatar or tvName failed. ivAvatar is checked first, so if both are
    // absent, ivAvatar is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
