/*
 * Binds block_toggle_elevated, which exposes only its RootView root and no children. bind searches
 * for no view: it checks for null and casts.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;

import ui.RootView;

public final class BlockToggleElevatedBinding {
  @NonNull private final RootView rootView;
  private BlockToggleElevatedBinding(@NonNull RootView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final RootView getRootView() {
    return rootView;
  }

  @NonNull
  public static BlockToggleElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockToggleElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_toggle_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockToggleElevatedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // The explicit check throws a NullPointerException naming rootView before the cast is
      // reached.
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a RootView.
    return new BlockToggleElevatedBinding((RootView) rootView);
  }
}
