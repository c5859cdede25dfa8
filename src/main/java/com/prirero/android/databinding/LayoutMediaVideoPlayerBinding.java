/*
 * Holds direct references to the twelve views of a video player layout, so callers skip repeated
 * lookups. Callers get an instance either from inflate, which builds the layout from its resource
 * and hands the new root to bind, or by calling bind on a view tree that already exists. bind
 * looks up each child by id in a fixed order and stops at the first one not found, throwing with
 * that id's resource name. On success every public field is non-null and final, so the references
 * never change after construction.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class LayoutMediaVideoPlayerBinding {
  /**
   * The layout's root is kept private and exposed only through getRoot and getRootLayout, which
   * return the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bufferBar and videoProgressBar are held as plain View, so bind applies no widget-specific cast
   * to them.
   */
  @NonNull
  public final View bufferBar;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final FrameLayout forwardControl;

  @NonNull
  public final FrameLayout playPauseRepeatControl;

  @NonNull
  public final ImageView playPauseRepeatImage;

  @NonNull
  public final VideoView playerSurface;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout replayControl;

  @NonNull
  public final FrameLayout seekbarLayout;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final View videoProgressBar;

  /**
   * Private so that instances come only from bind, which has already checked that every reference
   * is non-null.
   */
  private LayoutMediaVideoPlayerBinding(@NonNull RelativeLayout rootView, @NonNull View bufferBar,
      @NonNull LinearLayout controlsLayout, @NonNull FrameLayout forwardControl,
      @NonNull FrameLayout playPauseRepeatControl, @NonNull ImageView playPauseRepeatImage,
      @NonNull VideoView playerSurface, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout replayControl, @NonNull FrameLayout seekbarLayout,
      @NonNull ImageView thumbnailImage, @NonNull TextView timeText,
      @NonNull View videoProgressBar) {
    this.rootView = rootView;
    this.bufferBar = bufferBar;
    this.controlsLayout = controlsLayout;
    this.forwardControl = forwardControl;
    this.playPauseRepeatControl = playPauseRepeatControl;
    this.playPauseRepeatImage = playPauseRepeatImage;
    this.playerSurface = playerSurface;
    this.progressBar = progressBar;
    this.replayControl = replayControl;
    this.seekbarLayout = seekbarLayout;
    this.thumbnailImage = thumbnailImage;
    this.timeText = timeText;
    this.videoProgressBar = videoProgressBar;
  }

  /**
   * Returns the root typed as View and delegates to getRootLayout, so both accessors always give
   * the same object.
   */
  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final RelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static LayoutMediaVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the layout's own root instead of the parent. Attaching is done
    // separately, so bind always receives the inflated root. The numeric value is the layout
    // resource id.
    View root = inflater.inflate(2131624164, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaVideoPlayerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports it.
    int id;
    // Any break out of this labelled block skips the return and lands on the error path below.
    // Lookups run in this order, so if several views are absent, only the first one missing in
    // this order is reported.
    missingId: {
      id = R.id.bufferBar;
      View bufferBar = ViewBindings.findChildViewById(rootView, id);
      if (bufferBar == null) {
        break missingId;
      }

      id = R.id.controlsLayout;
      // Each cast throws ClassCastException if the view found under that id is of another type,
      // rather than the missing-view exception.
      LinearLayout controlsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.forwardControl;
      FrameLayout forwardControl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (forwardControl == null) {
        break missingId;
      }

      id = R.id.playPauseRepeatControl;
      FrameLayout playPauseRepeatControl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (playPauseRepeatControl == null) {
        break missingId;
      }

      id = R.id.playPauseRepeatImage;
      ImageView playPauseRepeatImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playPauseRepeatImage == null) {
        break missingId;
      }

      id = R.id.playerSurface;
      VideoView playerSurface = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (playerSurface == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.replayControl;
      FrameLayout replayControl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (replayControl == null) {
        break missingId;
      }

      id = R.id.seekbarLayout;
      FrameLayout seekbarLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (seekbarLayout == null) {
        break missingId;
      }

      id = R.id.thumbnailImage;
      ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.videoProgressBar;
      View videoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a tree whose root is another type fails
      // here even after all children were found.
      return new LayoutMediaVideoPlayerBinding((RelativeLayout) rootView, bufferBar,
          controlsLayout, forwardControl, playPauseRepeatControl, playPauseRepeatImage,
          playerSurface, progressBar, replayControl, seekbarLayout, thumbnailImage, timeText,
          videoProgressBar);
    }
    // id still holds the id of the lookup that failed, so getResourceName yields that view's
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
