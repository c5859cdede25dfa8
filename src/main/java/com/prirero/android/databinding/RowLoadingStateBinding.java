/*
 * Holds the root FrameLayout and the progress bar of R.layout.row_loading_state. inflate builds
 * the view tree and hands it to bind, which looks the bar up once so callers can reach it as a
 * field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirero.givdemo15.R;

/** Binding for the row shown below a paged list while its next page loads: a progress bar. */
public final class RowLoadingStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  private RowLoadingStateBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding by hand keeps the returned root as the layout's own
    // FrameLayout rather than the parent. attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.row_loading_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLoadingStateBinding bind(@NonNull View rootView) {
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
    // A layout without the progressBar id fails here, with the resource name in the message.
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.progressBar)));
    }
    // The cast requires the layout's root to be a FrameLayout.
    return new RowLoadingStateBinding((FrameLayout) rootView, progressBar);
  }
}
