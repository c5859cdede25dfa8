/*
 * Gives typed access to a row view and five of its children. inflate builds the tree from a layout
 * resource, optionally adds it to a parent, then passes it to bind. bind looks up each child id in
 * a fixed order and either returns a filled binding or throws, naming the first id it could not
 * find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import o.AvatarImageView;

public final class RowPersonBinding {
  private final ConstraintLayout rootView;

  public final AvatarImageView image;

  public final ImageView imageArrow;

  public final TextView position;

  /**
   * Refers to the same object as rootView, because bind gets it by casting the root rather than by
   * an id lookup.
   */
  public final ConstraintLayout rowPersonContainer;

  public final TextView subtitle;

  public final TextView title;

  private RowPersonBinding(ConstraintLayout rootView, AvatarImageView image, ImageView imageArrow,
      TextView position, ConstraintLayout rowPersonContainer, TextView subtitle,
      TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.imageArrow = imageArrow;
    this.position = position;
    this.rowPersonContainer = rowPersonContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RowPersonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowPersonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is always left to the next step, and the parent is passed only so the inflater can
    // build layout params from it. With attachToParent true the parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(2131624380, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowPersonBinding bind(View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.image;
      AvatarImageView image = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      // This cast runs before subtitle and title are looked up. A root that is not a
      // ConstraintLayout therefore throws ClassCastException even when one of those later children
      // is also missing.
      ConstraintLayout rowPersonContainer = (ConstraintLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowPersonBinding((ConstraintLayout) rootView, image, imageArrow, position,
          rowPersonContainer, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
