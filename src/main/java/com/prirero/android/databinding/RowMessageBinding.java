/*
 * Either inflate builds the view tree and passes its root to bind, or a caller binds a tree it
 * already has. bind resolves each child by id in declaration order, and the first one absent stops
 * the lookups and has its resource name put into a NullPointerException.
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

/**
 * Holds the five required views of the row_message layout, rooted in an ConstraintLayout.
 */
public final class RowMessageBinding {
  /**
   * Also what getRoot returns, typed there only as View.
   */
  private final ConstraintLayout rootView;

  public final TextView body;

  public final ImageView imageOrb;

  /**
   * Typed as AvatarImageView, so bind's cast throws ClassCastException if the view under
   * image_sender is of another class.
   */
  public final AvatarImageView imageSender;

  public final TextView time;

  public final TextView title;

  private RowMessageBinding(ConstraintLayout rootView, TextView body, ImageView imageOrb,
      AvatarImageView imageSender, TextView time, TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.imageOrb = imageOrb;
    this.imageSender = imageSender;
    this.time = time;
    this.title = title;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return rootView;
  }

  public static RowMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToRoot false. parent supplies layout params and, when attachToParent
   * is true, receives the root through addView, so it must be non-null then.
   */
  public static RowMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowMessageBinding bind(View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = (TextView) ViewBindings.findChildViewById(rootView, R.id.body);
      if (body == null) {
        break missingId;
      }

      id = R.id.image_orb;
      ImageView imageOrb = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_orb);
      if (imageOrb == null) {
        break missingId;
      }

      id = R.id.image_sender;
      AvatarImageView imageSender = (AvatarImageView) ViewBindings.findChildViewById(rootView, R.id.image_sender);
      if (imageSender == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, R.id.time);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root cast comes after all five lookups, so a missing child is reported ahead of a
      // wrong root type.
      return new RowMessageBinding((ConstraintLayout) rootView, body, imageOrb, imageSender,
          time, title);
    }
    // Example: if body and image_orb are found but image_sender is not, id holds R.id.image_sender
    // and the message ends in id/image_sender.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
