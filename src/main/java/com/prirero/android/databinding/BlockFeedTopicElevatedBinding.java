/*
 * Exposes only the root of a view tree whose root is an ElevatedCardView; no child views are
 * looked up. inflate builds the tree from a fixed layout resource, adds it to the parent when
 * asked, and hands it to bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;
import o.ElevatedCardView;


public final class BlockFeedTopicElevatedBinding {
  private final ElevatedCardView rootView;

  private BlockFeedTopicElevatedBinding(ElevatedCardView rootView) {
    this.rootView = rootView;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final ElevatedCardView getRootView() {
    return rootView;
  }

  public static BlockFeedTopicElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockFeedTopicElevatedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131623984, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockFeedTopicElevatedBinding bind(View rootView) {
    // The null check and the cast below are the only guards on the input. A null root fails with
    // NullPointerException carrying the message rootView. Any other view type fails with
    // ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new BlockFeedTopicElevatedBinding((ElevatedCardView) rootView);
  }
}
