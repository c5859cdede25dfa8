/*
 * Binds the fullscreen video screen: a FrameLayout root holding a progress bar, a VideoPlayerView
 * and two volume icons. inflate produces the root, and bind checks the four required descendants
 * in the order progressBar, pvFullScreen, volumeOff, volumeOn before building the binding. The
 * first one absent is named in a thrown NullPointerException.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;
import o.VideoPlayerView;


public final class FragmentFeedVideoFullscreenBinding {
  private final FrameLayout rootView;

  public final ProgressBar progressBar;

  public final VideoPlayerView pvFullScreen;

  public final ImageView volumeOff;

  public final ImageView volumeOn;

  public final View getRoot() {
    return getRootLayout();
  }

  private FragmentFeedVideoFullscreenBinding(FrameLayout rootView,
      ProgressBar progressBar, VideoPlayerView pvFullScreen,
      ImageView volumeOff, ImageView volumeOn) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.pvFullScreen = pvFullScreen;
    this.volumeOff = volumeOff;
    this.volumeOn = volumeOn;
  }

  public final FrameLayout getRootLayout() {
    return rootView;
  }

  public static FragmentFeedVideoFullscreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFeedVideoFullscreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the FrameLayout itself rather than parent;
    // attaching to parent afterwards requires a non-null parent.
    View root = inflater.inflate(2131624111, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all four views exist below rootView and rootView is a FrameLayout;
   * the cast happens after the lookups, so a wrong root type throws ClassCastException rather than
   * the missing-view error.
   */
  public static FragmentFeedVideoFullscreenBinding bind(View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pvFullScreen;
      VideoPlayerView pvFullScreen = (VideoPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (pvFullScreen == null) {
        break missingId;
      }

      id = R.id.volumeOff;
      ImageView volumeOff = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (volumeOff == null) {
        break missingId;
      }

      id = R.id.volumeOn;
      ImageView volumeOn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (volumeOn == null) {
        break missingId;
      }

      return new FragmentFeedVideoFullscreenBinding((FrameLayout) rootView, progressBar,
          pvFullScreen, volumeOff, volumeOn);
    }
    // Reached only through a break; for example, if volumeOff is missing, volumeOn is never looked
    // up and the message names volumeOff.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
