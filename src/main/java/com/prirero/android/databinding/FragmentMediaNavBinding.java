/*
 * Gives typed access to four views of an inflated layout: a play icon, a progress bar, a title and
 * a player view. inflate builds the tree and delegates to bind. bind looks up the views by ID in a
 * fixed order and throws NullPointerException naming the first one that is absent, so any binding
 * it returns has all four fields set.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import o.VideoPlayerView;


/**
 * View binding for a layout whose root must be an ConstraintLayout. All four child views are
 * required and are non-null after bind().
 */
public final class FragmentMediaNavBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconPlay;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView mediaTitle;

  @NonNull
  public final VideoPlayerView playerView;

  /**
   * Private. bind is the only caller and passes only views it has checked.
   */
  private FragmentMediaNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconPlay, @NonNull ProgressBar loadingProgressBar,
      @NonNull TextView mediaTitle, @NonNull VideoPlayerView playerView) {
    this.rootView = rootView;
    this.iconPlay = iconPlay;
    this.loadingProgressBar = loadingProgressBar;
    this.mediaTitle = mediaTitle;
    this.playerView = playerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added by the addView below
    // instead, which needs a non-null parent.
    View root = inflater.inflate(2131624122, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaNavBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    // Each null result breaks out of the labeled block, skipping the return and landing on the
    // throw with id still set to the failed lookup.
    missingId: {
      id = R.id.icon_play;
      ImageView iconPlay = ViewBindings.findChildViewById(rootView, id);
      if (iconPlay == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.media_title;
      TextView mediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaTitle == null) {
        break missingId;
      }

      id = R.id.player_view;
      VideoPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups. A missing view is therefore reported
      // before a root of the wrong type fails with ClassCastException.
      return new FragmentMediaNavBinding((ConstraintLayout) rootView, iconPlay,
          loadingProgressBar, mediaTitle, playerView);
    }
    // Turns the numeric ID into its resource name so the message names the view. If the
    // player_view lookup failed, for example, the name ends in id/player_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
