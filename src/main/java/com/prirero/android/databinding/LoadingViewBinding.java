/*
 * Wraps a layout whose root is a LinearLayout holding a single ProgressBar, and exposes that bar
 * as progress. inflate builds the layout and passes its root to bind, which finds the bar by id
 * and throws a NullPointerException naming the id when it is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class LoadingViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  private LoadingViewBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout's root, not parent.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(2131624165, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports it.
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind is given a tree with
      // another root type.
      return new LoadingViewBinding((LinearLayout) rootView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
