/*
 * Binds a layout whose ConstraintLayout root holds an ExpandableListView and a ProgressBar.
 * inflate inflates the layout, optionally attaches it, and delegates to bind, which finds the two
 * children by id. The root object is exposed twice, through getRoot and through the public
 * filtersCL field, because the constructor receives the same reference for both.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


public final class FragmentRemoteFilterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout filtersCL;

  @NonNull
  public final ExpandableListView filtersList;

  @NonNull
  public final ProgressBar loadingProgressBar;

  private FragmentRemoteFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout filtersCL, @NonNull ExpandableListView filtersList,
      @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.filtersCL = filtersCL;
    this.filtersList = filtersList;
    this.loadingProgressBar = loadingProgressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies layout params; with it true, parent must
    // be non-null for addView.
    View root = inflater.inflate(2131624133, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteFilterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException even
      // when both children exist.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.filters_list;
      ExpandableListView filtersList = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (filtersList == null) {
        break missingId;
      }

      // A missing filters_list stops the search here, so a missing progress bar is only reported
      // once the list is present.
      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // root fills both rootView and filtersCL, so no lookup is made for filtersCL and the two
      // always refer to the same view.
      return new FragmentRemoteFilterBinding(root, root, filtersList, loadingProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
