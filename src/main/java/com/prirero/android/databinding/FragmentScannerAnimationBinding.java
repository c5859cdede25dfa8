package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.prirero.givdemo15.R;

import o.AgendaContainerView;
import o.GuidelineView;
import o.LoadingGroupView;
import o.ViewFinder;

/**
 * Holds the views of one inflated layout. Every field is non-null once bind returns, and
 * cameraSurfaceFrame is the root itself.
 */
public final class FragmentScannerAnimationBinding {
  @NonNull
  private final AgendaContainerView rootView;

  @NonNull
  public final View bottomOverlay;

  @NonNull
  public final AgendaContainerView cameraSurfaceFrame;

  @NonNull
  public final GuidelineView endGuideline;

  @NonNull
  public final View leftOverlay;

  @NonNull
  public final LoadingGroupView loadingGroup;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final CardView progressBackground;

  @NonNull
  public final View qrWindow;

  @NonNull
  public final View qrWindowOverlay;

  @NonNull
  public final View rightOverlay;

  @NonNull
  public final TextView scanningLabel;

  @NonNull
  public final GuidelineView startGuideline;

  @NonNull
  public final View topOverlay;

  private FragmentScannerAnimationBinding(@NonNull AgendaContainerView rootView,
      @NonNull View bottomOverlay, @NonNull AgendaContainerView cameraSurfaceFrame,
      @NonNull GuidelineView endGuideline, @NonNull View leftOverlay,
      @NonNull LoadingGroupView loadingGroup, @NonNull ProgressBar loadingProgressBar,
      @NonNull CardView progressBackground, @NonNull View qrWindow, @NonNull View qrWindowOverlay,
      @NonNull View rightOverlay, @NonNull TextView scanningLabel,
      @NonNull GuidelineView startGuideline, @NonNull View topOverlay) {
    this.rootView = rootView;
    this.bottomOverlay = bottomOverlay;
    this.cameraSurfaceFrame = cameraSurfaceFrame;
    this.endGuideline = endGuideline;
    this.leftOverlay = leftOverlay;
    this.loadingGroup = loadingGroup;
    this.loadingProgressBar = loadingProgressBar;
    this.progressBackground = progressBackground;
    this.qrWindow = qrWindow;
    this.qrWindowOverlay = qrWindowOverlay;
    this.rightOverlay = rightOverlay;
    this.scanningLabel = scanningLabel;
    this.startGuideline = startGuideline;
    this.topOverlay = topOverlay;
  }

  @NonNull
  public AgendaContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so the layout root is what gets bound. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(2131624136, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerAnimationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The overlay and window fields are typed as plain View, so any view type with these ids is
      // accepted without a cast.
      id = R.id.bottomOverlay;
      View bottomOverlay = ViewFinder.findView(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      // The root is cast after only the first lookup. A wrong root type surfaces as
      // ClassCastException unless bottomOverlay is missing.
      AgendaContainerView root = (AgendaContainerView) rootView;

      id = R.id.endGuideline;
      // A view with this id but of another type throws ClassCastException here, not the
      // missing-view error.
      GuidelineView endGuideline = (GuidelineView) ViewFinder.findView(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.leftOverlay;
      View leftOverlay = ViewFinder.findView(rootView, id);
      if (leftOverlay == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      LoadingGroupView loadingGroup = (LoadingGroupView) ViewFinder.findView(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewFinder.findView(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBackground;
      CardView progressBackground = (CardView) ViewFinder.findView(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.qrWindow;
      View qrWindow = ViewFinder.findView(rootView, id);
      if (qrWindow == null) {
        break missingId;
      }

      id = R.id.qrWindowOverlay;
      View qrWindowOverlay = ViewFinder.findView(rootView, id);
      if (qrWindowOverlay == null) {
        break missingId;
      }

      id = R.id.rightOverlay;
      View rightOverlay = ViewFinder.findView(rootView, id);
      if (rightOverlay == null) {
        break missingId;
      }

      id = R.id.scanningLabel;
      TextView scanningLabel = (TextView) ViewFinder.findView(rootView, id);
      if (scanningLabel == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      GuidelineView startGuideline = (GuidelineView) ViewFinder.findView(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.topOverlay;
      View topOverlay = ViewFinder.findView(rootView, id);
      if (topOverlay == null) {
        break missingId;
      }

      // root is passed for both rootView and cameraSurfaceFrame, so the two fields are the same
      // object.
      return new FragmentScannerAnimationBinding(root, bottomOverlay, root, endGuideline, leftOverlay,
          loadingGroup, loadingProgressBar, progressBackground, qrWindow, qrWindowOverlay,
          rightOverlay, scanningLabel, startGuideline, topOverlay);
    }
    // Only the first missing id is named. Views listed after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
