/*
 * Wraps the layout_attachment layout, whose root is a FlowLayout holding an IconView, a
 * LinearLayout textContainer and title and description TextViews. The inflate overloads build the
 * tree and pass it to bind. bind resolves the four descendants in order, casts the root and
 * constructs the holder. wrappingLayout is the root itself rather than a separate child.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;
import o.FlowLayout;
import o.IconView;


public final class LayoutAttachmentBinding {
  private final FlowLayout rootView;

  public final IconView ivIcon;

  public final LinearLayout textContainer;

  public final TextView tvDescription;

  public final TextView tvTitle;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  public final FlowLayout wrappingLayout;

  private LayoutAttachmentBinding(
      FlowLayout rootView,
      IconView ivIcon,
      LinearLayout textContainer,
      TextView tvDescription,
      TextView tvTitle,
      FlowLayout wrappingLayout) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.textContainer = textContainer;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.wrappingLayout = wrappingLayout;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final FlowLayout getRootLayout() {
    return rootView;
  }

  public static LayoutAttachmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAttachmentBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    // attach is false, so parent only supplies layout params; the addView below attaches,
    // requiring parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutAttachmentBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order is ivIcon, textContainer, tvDescription, tvTitle. The first null lookup sets id and
    // breaks to the throw, so the return is skipped and later views are never looked up.
    missingId: {
      IconView ivIcon = (IconView) ViewBindings.findChildViewById(rootView, R.id.ivIcon);
      if (ivIcon == null) {
        id = R.id.ivIcon;
        break missingId;
      }
      LinearLayout textContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.textContainer);
      if (textContainer == null) {
        id = R.id.textContainer;
        break missingId;
      }
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDescription);
      if (tvDescription == null) {
        id = R.id.tvDescription;
        break missingId;
      }
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        id = R.id.tvTitle;
        break missingId;
      }
      // The root is cast only after all four children are found. A root that is not a FlowLayout
      // then throws ClassCastException.
      FlowLayout wrappingLayout = (FlowLayout) rootView;
      return new LayoutAttachmentBinding(wrappingLayout, ivIcon, textContainer,
          tvDescription, tvTitle, wrappingLayout);
    }
    // Builds the message from the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
