/*
 * Binds the row_img_text layout, rooted in a RelativeLayout, to three required child views.
 * Callers either inflate, which builds the tree from the layout resource and then binds it, or
 * call bind on a tree they already hold. A missing child ends in a NullPointerException naming its
 * resource id.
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


public final class RowImgTextBinding {
  private final RelativeLayout rootView;

  public final ImageView image;

  public final ImageView imageArrow;

  public final TextView title;

  private RowImgTextBinding(RelativeLayout rootView, ImageView image, ImageView imageArrow,
      TextView title) {
    this.rootView = rootView;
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

  /**
   * Without a parent, the root is inflated detached and without container layout params.
   */
  public static RowImgTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowImgTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_img_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowImgTextBinding bind(View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.image;
      // Because of the cast, a view with this id but of another class throws ClassCastException,
      // not the missing-view error.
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

      // The root cast comes after every child check, so a missing child is reported before a wrong
      // root type.
      return new RowImgTextBinding((RelativeLayout) rootView, image, imageArrow, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
