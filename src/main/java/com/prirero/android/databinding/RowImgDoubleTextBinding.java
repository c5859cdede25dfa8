/*
 * Binds the row_img_double_text layout to typed fields, using the same inflate-then-bind path as
 * the other row bindings. bind looks up four children by id and throws a NullPointerException
 * naming the first one that is absent. rowImgDoubleContainer is not looked up; it is the root
 * itself, so it and getRoot refer to one RelativeLayout.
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


public final class RowImgDoubleTextBinding {
  private final RelativeLayout rootView;

  public final ImageView image;

  public final ImageView imageArrow;

  /**
   * Same object as rootView, not a separate child.
   */
  public final RelativeLayout rowImgDoubleContainer;

  public final TextView subtitle;

  public final TextView title;

  private RowImgDoubleTextBinding(RelativeLayout rootView, ImageView image, ImageView imageArrow,
      RelativeLayout rowImgDoubleContainer, TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.imageArrow = imageArrow;
    this.rowImgDoubleContainer = rowImgDoubleContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return rootView;
  }

  public static RowImgDoubleTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater, and it must be non-null if attachToParent
   * is true.
   */
  public static RowImgDoubleTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_img_double_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowImgDoubleTextBinding bind(View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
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

      // No id is set for this step because it is a cast, not a lookup. A root that is not a
      // RelativeLayout throws ClassCastException here, before subtitle and title are checked.
      RelativeLayout rowImgDoubleContainer = (RelativeLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      return new RowImgDoubleTextBinding((RelativeLayout) rootView, image, imageArrow,
          rowImgDoubleContainer, subtitle, title);
    }
    // id still holds the last lookup tried, e.g. R.id.subtitle when image and image_arrow were
    // found but subtitle was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
