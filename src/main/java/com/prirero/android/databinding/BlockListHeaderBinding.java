/*
 * Binds a view tree rooted in a RelativeLayout and exposes two TextViews, listHeaderSubtitle and
 * listHeaderTitle, found by id. inflate builds the tree from a fixed layout resource, attaches it
 * by hand when asked, and then calls bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class BlockListHeaderBinding {
  private final RelativeLayout rootView;

  public final TextView listHeaderSubtitle;

  public final TextView listHeaderTitle;

  private BlockListHeaderBinding(RelativeLayout rootView, TextView listHeaderSubtitle,
      TextView listHeaderTitle) {
    this.rootView = rootView;
    this.listHeaderSubtitle = listHeaderSubtitle;
    this.listHeaderTitle = listHeaderTitle;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final RelativeLayout getRootView() {
    return rootView;
  }

  public static BlockListHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockListHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true, the root is added to
    // parent here, so parent must then be non-null.
    View root = inflater.inflate(2131623991, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockListHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      // listHeaderSubtitle is looked up before listHeaderTitle, so if both are missing the
      // exception names the subtitle. id is reassigned before each lookup so the throw below can
      // report which one failed.
      id = R.id.listHeaderSubtitle;
      TextView listHeaderSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.listHeaderTitle;
      TextView listHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listHeaderTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root that is not a RelativeLayout fails at
      // this cast with ClassCastException.
      return new BlockListHeaderBinding((RelativeLayout) rootView, listHeaderSubtitle,
          listHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
