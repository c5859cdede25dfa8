/*
 * Wraps the layout_block_actions layout, exposing its RelativeLayout root with an IconView and a
 * TextView label. inflate creates the tree and hands it to bind, which checks both children and
 * builds the holder or throws. getRoot and getRootLayout return the same root at different static
 * types.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;
import o.IconView;


public final class LayoutBlockActionsBinding {
  private final RelativeLayout rootView;

  public final IconView ivActionIcon;

  public final TextView tvActionLabel;

  private LayoutBlockActionsBinding(RelativeLayout rootView, IconView ivActionIcon,
      TextView tvActionLabel) {
    this.rootView = rootView;
    this.ivActionIcon = ivActionIcon;
    this.tvActionLabel = tvActionLabel;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final RelativeLayout getRootLayout() {
    return rootView;
  }

  public static LayoutBlockActionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutBlockActionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach; the root is added to parent manually below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_block_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutBlockActionsBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // ivActionIcon is checked before tvActionLabel, and a null result stores that id and breaks to
    // the error path.
    missingId: {
      IconView ivActionIcon = (IconView) ViewBindings.findChildViewById(rootView, R.id.ivActionIcon);
      if (ivActionIcon == null) {
        id = R.id.ivActionIcon;
        break missingId;
      }
      TextView tvActionLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvActionLabel);
      if (tvActionLabel == null) {
        id = R.id.tvActionLabel;
        break missingId;
      }
      // The root cast happens last, so a root that is not a RelativeLayout throws
      // ClassCastException only after both children were found.
      return new LayoutBlockActionsBinding((RelativeLayout) rootView, ivActionIcon, tvActionLabel);
    }
    // Converts the first missing id into its full resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
