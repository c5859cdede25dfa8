/*
 * Binds a landing-page layout whose root is a ScrollView to typed references for its thirteen
 * required child views. Callers either inflate the layout through inflate, which hands the new
 * root to bind, or pass an already inflated root straight to bind. bind looks up every child by id
 * and builds an instance only when all are found; otherwise it throws, naming the first missing
 * id. The resulting object holds final view references and no other state.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


/**
 * Instances come only from bind, since the constructor is private, and every field is set once
 * there and never changes.
 */
public final class FragmentLandingPageBinding {
  /**
   * Root of the inflated hierarchy; kept private and exposed through getRoot and getRootLayout.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout activationListFooter;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView centerFooter;

  @NonNull
  public final ImageView defaultAppImage;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView leftFooter;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView rightFooter;

  @NonNull
  public final ImageView scanIconImage;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView universalDescriptionTextView;

  @NonNull
  public final ImageView universalImage;

  /**
   * Stores the references exactly as given and checks nothing, relying on bind to have found each
   * view first.
   */
  private FragmentLandingPageBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout activationListFooter, @NonNull ImageView backgroundImage,
      @NonNull Button button, @NonNull TextView centerFooter, @NonNull ImageView defaultAppImage,
      @NonNull TextView descriptionTextView, @NonNull TextView leftFooter,
      @NonNull ProgressBar progressBar, @NonNull TextView rightFooter,
      @NonNull ImageView scanIconImage, @NonNull TextView titleTextView,
      @NonNull TextView universalDescriptionTextView, @NonNull ImageView universalImage) {
    this.rootView = rootView;
    this.activationListFooter = activationListFooter;
    this.backgroundImage = backgroundImage;
    this.button = button;
    this.centerFooter = centerFooter;
    this.defaultAppImage = defaultAppImage;
    this.descriptionTextView = descriptionTextView;
    this.leftFooter = leftFooter;
    this.progressBar = progressBar;
    this.rightFooter = rightFooter;
    this.scanIconImage = scanIconImage;
    this.titleTextView = titleTextView;
    this.universalDescriptionTextView = universalDescriptionTextView;
    this.universalImage = universalImage;
  }

  /**
   * Returns the same object as getRootLayout, only widened to View.
   */
  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final ScrollView getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater builds no parent-based layout params for the root,
   * and nothing is attached.
   */
  @NonNull
  public static FragmentLandingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated with attachToRoot false, so LayoutInflater returns the new root
   * itself rather than the parent; a non-null parent is still used to build the root's layout
   * params.
   */
  @NonNull
  public static FragmentLandingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // layout resource id
    View root = inflater.inflate(2131624114, parent, false);
    // Attaching after inflation does what passing true would, while keeping the returned view the
    // root; parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView, because the cast at the end throws ClassCastException
   * otherwise; that cast runs only after every child lookup has succeeded.
   */
  @NonNull
  public static FragmentLandingPageBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // Each step assigns id before its lookup, so when a break leaves the block, id still holds the
    // id that failed; for example, if button is absent, the first two lookups succeed and id ends
    // at R.id.button.
    missingId: {
      id = R.id.activationListFooter;
      LinearLayout activationListFooter = ViewBindings.findChildViewById(rootView, id);
      if (activationListFooter == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.center_footer;
      TextView centerFooter = ViewBindings.findChildViewById(rootView, id);
      if (centerFooter == null) {
        break missingId;
      }

      id = R.id.defaultAppImage;
      ImageView defaultAppImage = ViewBindings.findChildViewById(rootView, id);
      if (defaultAppImage == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.left_footer;
      TextView leftFooter = ViewBindings.findChildViewById(rootView, id);
      if (leftFooter == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.right_footer;
      TextView rightFooter = ViewBindings.findChildViewById(rootView, id);
      if (rightFooter == null) {
        break missingId;
      }

      id = R.id.scanIconImage;
      ImageView scanIconImage = ViewBindings.findChildViewById(rootView, id);
      if (scanIconImage == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.universalDescriptionTextView;
      TextView universalDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (universalDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.universalImage;
      ImageView universalImage = ViewBindings.findChildViewById(rootView, id);
      if (universalImage == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null, so no field of the new instance
      // is null.
      return new FragmentLandingPageBinding((ScrollView) rootView, activationListFooter,
          backgroundImage, button, centerFooter, defaultAppImage, descriptionTextView, leftFooter,
          progressBar, rightFooter, scanIconImage, titleTextView, universalDescriptionTextView,
          universalImage);
    }
    // getResourceName turns the numeric id into its resource name for the message; lookups stop at
    // the first miss, so only one id is reported even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
