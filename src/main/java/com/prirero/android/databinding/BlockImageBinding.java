/*
 * Binds a view tree rooted in a RelativeLayout and exposes an AvatarImageView and a TextView,
 * found under the ids block_image and block_title. inflate builds the tree from a fixed layout
 * resource, optionally adds it to a parent, and passes it to bind.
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

public final class BlockImageBinding {
  private final RelativeLayout rootView;

  public final AvatarImageView blockImage;

  public final TextView blockTitle;

  private BlockImageBinding(RelativeLayout rootView, AvatarImageView blockImage,
      TextView blockTitle) {
    this.rootView = rootView;
    this.blockImage = blockImage;
    this.blockTitle = blockTitle;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final RelativeLayout getRootView() {
    return rootView;
  }

  public static BlockImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the view is added to it by
    // hand after inflation.
    View root = inflater.inflate(2131623987, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockImageBinding bind(View rootView) {
    int id;
    missingId: {
      // block_image is checked first. A missing view breaks out with id still holding its resource
      // id, which the throw below turns into a name for the message.
      id = R.id.block_image;
      AvatarImageView blockImage = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (blockImage == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root is cast to RelativeLayout here, so a
      // root of another type fails with ClassCastException.
      return new BlockImageBinding((RelativeLayout) rootView, blockImage, blockTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
