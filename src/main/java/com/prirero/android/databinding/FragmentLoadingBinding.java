/*
 * Binds a loading layout whose root is a LinearLayout to typed references for a cancel button, two
 * progress bars and two text views. inflate builds the tree and passes its root to bind, which
 * looks up the five children in order and builds the binding only if all are present. Otherwise it
 * throws a NullPointerException naming the first id it could not find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class FragmentLoadingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  /**
   * Distinct from loadingProgressBar; the two are found under different ids, so the layout must
   * contain both.
   */
  @NonNull
  public final ProgressBar definiteCircleBar;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView loadingTitle;

  @NonNull
  public final TextView progressText;

  private FragmentLoadingBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull ProgressBar definiteCircleBar, @NonNull ProgressBar loadingProgressBar,
      @NonNull TextView loadingTitle, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.definiteCircleBar = definiteCircleBar;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingTitle = loadingTitle;
    this.progressText = progressText;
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
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so LayoutInflater returns the new root for bind, and a
   * non-null parent still supplies layout params.
   */
  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // layout resource id
    View root = inflater.inflate(2131624118, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // Lookups run in a fixed order and id is assigned before each one; if loading_title is absent,
    // the first three succeed and id ends at R.id.loading_title.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.definite_circle_bar;
      ProgressBar definiteCircleBar = ViewBindings.findChildViewById(rootView, id);
      if (definiteCircleBar == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.loading_title;
      TextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // five children were found.
      return new FragmentLoadingBinding((LinearLayout) rootView, cancelButton, definiteCircleBar,
          loadingProgressBar, loadingTitle, progressText);
    }
    // Converts the failing numeric id to its resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
