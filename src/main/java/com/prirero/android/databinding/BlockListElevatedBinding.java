/*
 * Exposes only the root of a view tree whose root is an ElevatedCardView, with no child lookups.
 * inflate builds the tree from a fixed layout resource, adds it to the parent when asked, and
 * passes it to bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;
import o.ElevatedCardView;


public final class BlockListElevatedBinding {
  private final ElevatedCardView rootView;

  private BlockListElevatedBinding(ElevatedCardView rootView) {
    this.rootView = rootView;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final ElevatedCardView getRootView() {
    return rootView;
  }

  public static BlockListElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockListElevatedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131623990, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockListElevatedBinding bind(View rootView) {
    // A null root fails here with NullPointerException carrying the message rootView. A root that
    // is not an ElevatedCardView fails at the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new BlockListElevatedBinding((ElevatedCardView) rootView);
  }
}
