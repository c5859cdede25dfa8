/*
 * Exposes only the root of a view tree whose root is an ElevatedCardView. bind does no child
 * lookups, and inflate just builds the tree from a fixed layout resource before calling bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;
import o.ElevatedCardView;


public final class BlockImageElevatedBinding {
  private final ElevatedCardView rootView;

  private BlockImageElevatedBinding(ElevatedCardView rootView) {
    this.rootView = rootView;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final ElevatedCardView getRootView() {
    return rootView;
  }

  public static BlockImageElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockImageElevatedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131623988, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockImageElevatedBinding bind(View rootView) {
    // A null root fails here with NullPointerException carrying the message rootView. A non-null
    // root of another type fails at the cast below.
    Objects.requireNonNull(rootView, "rootView");

    return new BlockImageElevatedBinding((ElevatedCardView) rootView);
  }
}
