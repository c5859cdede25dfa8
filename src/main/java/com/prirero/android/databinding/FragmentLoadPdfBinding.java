/*
 * Binds a small layout whose root is a LoadingContainer to its one required ProgressBar, either by
 * inflating the layout through inflate or by passing an existing root to bind, which throws if the
 * bar is missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;

import ui.LoadingContainer;

public final class FragmentLoadPdfBinding {
  @NonNull
  private final LoadingContainer rootView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentLoadPdfBinding(@NonNull LoadingContainer rootView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final LoadingContainer getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned view is the new root; when attachToParent is true,
   * parent must be non-null for addView.
   */
  @NonNull
  public static FragmentLoadPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // layout resource id
    View root = inflater.inflate(2131624117, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only one lookup is made; if progressBar is absent, id still equals R.id.progressBar when the
   * block is left, so that name appears in the exception, and a root that is not a
   * LoadingContainer makes the cast throw ClassCastException.
   */
  @NonNull
  public static FragmentLoadPdfBinding bind(@NonNull View rootView) {
    // Looks up the required child; breaks out with its id if it is missing.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentLoadPdfBinding((LoadingContainer) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
