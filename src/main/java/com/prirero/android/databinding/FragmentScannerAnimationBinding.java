/*
 * Binds a scanner overlay layout with a ConstraintLayout root: four overlay views, a QR window and
 * its overlay, two Guidelines, a Group, a progress bar on a CardView and a text label. inflate
 * inflates and optionally attaches the layout, then bind resolves twelve children by id in a fixed
 * order and builds the binding only if every one is found. The cameraSurfaceFrame field is the
 * root itself rather than a looked-up child, so it and getRoot refer to the same view.
 */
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;


public final class FragmentScannerAnimationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The overlay and window fields are typed as plain View, so any view class with these ids is
   * accepted without a cast.
   */
  @NonNull
  public final View bottomOverlay;

  @NonNull
  public final ConstraintLayout cameraSurfaceFrame;

  /**
   * Guideline and Group are ConstraintLayout helper views, so they are found by id just like
   * ordinary children.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final View leftOverlay;

  @NonNull
  public final Group loadingGroup;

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
  public final Guideline startGuideline;

  @NonNull
  public final View topOverlay;

  private FragmentScannerAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomOverlay, @NonNull ConstraintLayout cameraSurfaceFrame,
      @NonNull Guideline endGuideline, @NonNull View leftOverlay,
      @NonNull Group loadingGroup, @NonNull ProgressBar loadingProgressBar,
      @NonNull CardView progressBackground, @NonNull View qrWindow, @NonNull View qrWindowOverlay,
      @NonNull View rightOverlay, @NonNull TextView scanningLabel,
      @NonNull Guideline startGuideline, @NonNull View topOverlay) {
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; when attachToParent is true it must
    // be non-null for the addView below.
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
      id = R.id.bottomOverlay;
      View bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      // The root cast sits between the first and second lookups. A missing bottomOverlay is
      // reported even when the root has the wrong type, but any later failure is reached only
      // after the cast succeeds.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.endGuideline;
      // Cast lookups such as this one throw ClassCastException if the id belongs to a view of
      // another class; the plain View lookups cannot fail that way.
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.leftOverlay;
      View leftOverlay = ViewBindings.findChildViewById(rootView, id);
      if (leftOverlay == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      Group loadingGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBackground;
      CardView progressBackground = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.qrWindow;
      View qrWindow = ViewBindings.findChildViewById(rootView, id);
      if (qrWindow == null) {
        break missingId;
      }

      id = R.id.qrWindowOverlay;
      View qrWindowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (qrWindowOverlay == null) {
        break missingId;
      }

      id = R.id.rightOverlay;
      View rightOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rightOverlay == null) {
        break missingId;
      }

      id = R.id.scanningLabel;
      TextView scanningLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanningLabel == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.topOverlay;
      View topOverlay = ViewBindings.findChildViewById(rootView, id);
      if (topOverlay == null) {
        break missingId;
      }

      // root is passed as both rootView and cameraSurfaceFrame. The other twelve views follow the
      // field order of the constructor, not the lookup order: loadingGroup comes before
      // loadingProgressBar, and startGuideline comes near the end.
      return new FragmentScannerAnimationBinding(root, bottomOverlay, root, endGuideline, leftOverlay,
          loadingGroup, loadingProgressBar, progressBackground, qrWindow, qrWindowOverlay,
          rightOverlay, scanningLabel, startGuideline, topOverlay);
    }
    // Only the first absent id in lookup order is named. If leftOverlay and topOverlay are both
    // missing, the message names leftOverlay, because the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
