/*
 * Binds a view tree rooted in a RelativeLayout and exposes a Button, a TextView and a LinearLayout
 * found by id, plus blockListContainer, which is the root itself. inflate builds the tree from a
 * fixed layout resource and passes it to bind. bind throws NullPointerException naming the first
 * required child it cannot find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class BlockListBinding {
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns it from the root rather than by an id lookup.
   */
  public final RelativeLayout blockListContainer;

  public final Button blockRightButton;

  public final TextView blockTitle;

  public final LinearLayout listRowBlocksContainer;

  private BlockListBinding(RelativeLayout rootView, RelativeLayout blockListContainer,
      Button blockRightButton, TextView blockTitle, LinearLayout listRowBlocksContainer) {
    this.rootView = rootView;
    this.blockListContainer = blockListContainer;
    this.blockRightButton = blockRightButton;
    this.blockTitle = blockTitle;
    this.listRowBlocksContainer = listRowBlocksContainer;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final RelativeLayout getRootView() {
    return rootView;
  }

  public static BlockListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true, the view is added by
    // hand, so parent must be non-null.
    View root = inflater.inflate(2131623989, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockListBinding bind(View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when every child is present.
      RelativeLayout blockListContainer = (RelativeLayout) rootView;

      // Lookups run in the order block_right_button, block_title, list_row_blocks_container. The
      // first one that is missing is the one reported, and the later ones are not tried.
      id = R.id.block_right_button;
      Button blockRightButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (blockRightButton == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.list_row_blocks_container;
      LinearLayout listRowBlocksContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listRowBlocksContainer == null) {
        break missingId;
      }

      return new BlockListBinding((RelativeLayout) rootView, blockListContainer, blockRightButton,
          blockTitle, listRowBlocksContainer);
    }
    // id holds whichever lookup broke out. A failed root cast never reaches this line, because it
    // throws instead of breaking.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
