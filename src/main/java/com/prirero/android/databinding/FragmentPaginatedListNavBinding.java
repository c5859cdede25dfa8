/*
 * Binds the paginated list layout: a ConstraintLayout root with a RecyclerView, a loading
 * ProgressBar, a refresh container and an included placeholder that gets its own nested binding.
 * The inflate methods go through bind. bind checks the ids in order and either builds the object
 * or throws a NullPointerException that names the first id it did not find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import o.RefreshContainer;

public final class FragmentPaginatedListNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loadingProgressBar;

  /**
   * This is a nested binding rather than a view; reach the placeholder's views through its fields.
   */
  @NonNull
  public final NoDataPlaceholderBinding noDataLayout;

  @NonNull
  public final RefreshContainer refreshLayout;

  private FragmentPaginatedListNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull ProgressBar loadingProgressBar,
      @NonNull NoDataPlaceholderBinding noDataLayout,
      @NonNull RefreshContainer refreshLayout) {
    this.rootView = rootView;
    this.list = list;
    this.loadingProgressBar = loadingProgressBar;
    this.noDataLayout = noDataLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaginatedListNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaginatedListNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; when attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_paginated_list_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaginatedListNavBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      // The placeholder is first found as a plain View, so its absence takes the same missing-id
      // path as the other views.
      View noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }
      // Only after the view is found is it handed to NoDataPlaceholderBinding.bind; any error
      // raised inside that call comes from that class, not from this block's id.
      NoDataPlaceholderBinding noDataLayout = NoDataPlaceholderBinding.bind(noDataView);

      // Checked after the placeholder is bound, so a missing refresh container is reported only if
      // the placeholder bound without error.
      id = R.id.refreshLayout;
      RefreshContainer refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new FragmentPaginatedListNavBinding((ConstraintLayout) rootView, list,
          loadingProgressBar, noDataLayout, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
