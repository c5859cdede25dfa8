/*
 * Binds a layout whose root is a FrameLayout holding a progress bar and a VideoView, exposing both
 * as final fields. Both inflate overloads end in bind, which requires both child views and throws,
 * naming the first one that is missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class FragmentMediaPlayerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final VideoView videoView;

  /**
   * Only bind calls this, with views it has already checked for null.
   */
  private FragmentMediaPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loadingProgressBar, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.loadingProgressBar = loadingProgressBar;
    this.videoView = videoView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView, never by the inflater. A true attachToParent
    // therefore requires a non-null parent.
    View root = inflater.inflate(2131624123, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaPlayerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so when both views are missing only loading_progressBar is
      // reported.
      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after both lookups succeed, so a missing view is
      // reported before a wrong root type.
      return new FragmentMediaPlayerBinding((FrameLayout) rootView, loadingProgressBar, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
