/*
 * Gives typed access to a session row with a RelativeLayout root and seven children. inflate
 * builds the tree from a layout resource, optionally adds it to a parent and calls bind. bind
 * looks up each id in a fixed order and returns a binding whose fields are all non-null, or throws
 * naming the first id it could not find.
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


public final class RowSessionRegularBinding {
  private final RelativeLayout rootView;

  public final ImageView imageArrow;

  public final ImageView imageOrangeCheck;

  /**
   * Held as plain View, so bind checks only that a view with this id exists.
   */
  public final View separator;

  public final TextView start;

  public final TextView subtitle;

  public final TextView tag;

  public final TextView title;

  private RowSessionRegularBinding(RelativeLayout rootView, ImageView imageArrow,
      ImageView imageOrangeCheck, View separator, TextView start, TextView subtitle, TextView tag,
      TextView title) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.imageOrangeCheck = imageOrangeCheck;
    this.separator = separator;
    this.start = start;
    this.subtitle = subtitle;
    this.tag = tag;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RowSessionRegularBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowSessionRegularBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row itself rather than the parent, which
    // bind needs. addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(2131624384, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowSessionRegularBinding bind(View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // The order of these lookups decides which id is reported when several are missing; with both
    // tag and title absent, the error names tag.
    missingId: {
      id = R.id.image_arrow;
      ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.image_orange_check;
      ImageView imageOrangeCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOrangeCheck == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong class surfaces as ClassCastException only
      // after all seven children were found.
      return new RowSessionRegularBinding((RelativeLayout) rootView, imageArrow, imageOrangeCheck,
          separator, start, subtitle, tag, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
