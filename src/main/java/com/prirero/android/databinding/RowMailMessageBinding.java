/*
 * Binds the row_mail_message layout, rooted in a RelativeLayout, to seven required child views,
 * among them a LinearLayout container and two images. inflate builds the tree and passes the root
 * to bind, and bind may also be called on a row that is already inflated. Each child is looked up
 * by id in declaration order, and the first one absent stops the lookups and goes by resource name
 * into a NullPointerException.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class RowMailMessageBinding {
  /**
   * Returned by both getRootView and getRoot; the two differ only in declared type.
   */
  private final RelativeLayout rootView;

  public final TextView body;

  public final ImageView imageArrow;

  public final ImageView imageOrb;

  public final LinearLayout mailText;

  public final TextView subtitle;

  public final TextView time;

  public final TextView title;

  private RowMailMessageBinding(RelativeLayout rootView, TextView body, ImageView imageArrow,
      ImageView imageOrb, LinearLayout mailText, TextView subtitle, TextView time, TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.imageArrow = imageArrow;
    this.imageOrb = imageOrb;
    this.mailText = mailText;
    this.subtitle = subtitle;
    this.time = time;
    this.title = title;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return rootView;
  }

  public static RowMailMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params are taken from parent, but the root is attached with addView only when
   * attachToParent is true, so parent may be null only when that flag is false.
   */
  public static RowMailMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_mail_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowMailMessageBinding bind(View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = (TextView) ViewBindings.findChildViewById(rootView, R.id.body);
      if (body == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_arrow);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.image_orb;
      ImageView imageOrb = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_orb);
      if (imageOrb == null) {
        break missingId;
      }

      id = R.id.mail_text;
      // mail_text must be a LinearLayout; a view of another class under this id throws
      // ClassCastException at the cast.
      LinearLayout mailText = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.mail_text);
      if (mailText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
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

      // Reached only when all seven lookups returned non-null; the RelativeLayout cast is the last
      // check made.
      return new RowMailMessageBinding((RelativeLayout) rootView, body, imageArrow, imageOrb,
          mailText, subtitle, time, title);
    }
    // Example: a layout lacking only time sets id to R.id.time, so the message ends in id/time
    // even though title was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
