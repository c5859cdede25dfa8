/*
 * Binds the row_heading layout, rooted in a RelativeLayout, to its four required child views.
 * inflate creates the tree and passes its root to bind, which checks each child in declaration
 * order and throws a NullPointerException naming the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class RowHeadingBinding {
  /**
   * getRootView and getRoot both return this one object; only the declared type differs.
   */
  private final RelativeLayout rootView;

  public final TextView badge;

  public final ImageView image;

  public final ImageView imageArrow;

  public final TextView title;

  private RowHeadingBinding(RelativeLayout rootView, TextView badge, ImageView image,
      ImageView imageArrow, TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.image = image;
    this.imageArrow = imageArrow;
    this.title = title;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return rootView;
  }

  public static RowHeadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent, but attachment is done by hand, so attachToParent true with a
   * null parent fails at addView.
   */
  public static RowHeadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowHeadingBinding bind(View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.badge;
      TextView badge = (TextView) ViewBindings.findChildViewById(rootView, R.id.badge);
      if (badge == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_arrow);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the RelativeLayout cast throws
      // ClassCastException for any other root type.
      return new RowHeadingBinding((RelativeLayout) rootView, badge, image, imageArrow, title);
    }
    // Example: if badge and image exist but image_arrow does not, id still holds R.id.image_arrow
    // here and the message ends in id/image_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
