/*
 * Binds the filter screen, an expandable list with a loading progress bar inside a
 * ConstraintLayout root. bind casts the root first, then requires filters_list and
 * loading_progressBar below it, and passes the root to the constructor in two parameter positions.
 * A missing child throws a NullPointerException naming its id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


/**
 * filtersCL and the private root are the same ConstraintLayout instance. filtersCL is never
 * looked up among the children.
 */
public final class FragmentFilterBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout filtersCL;

  public final ExpandableListView filtersList;

  public final ProgressBar loadingProgressBar;

  public final View getRoot() {
    return getRootLayout();
  }

  private FragmentFilterBinding(ConstraintLayout rootView,
      ConstraintLayout filtersCL, ExpandableListView filtersList,
      ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.filtersCL = filtersCL;
    this.filtersList = filtersList;
    this.loadingProgressBar = loadingProgressBar;
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static FragmentFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFilterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the ConstraintLayout that bind casts; with true,
    // inflate would return parent instead.
    View root = inflater.inflate(2131624112, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFilterBinding bind(View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when both children are present, unlike the bindings that cast at
      // the end.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.filters_list;
      ExpandableListView filtersList = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (filtersList == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      return new FragmentFilterBinding(root, root, filtersList, loadingProgressBar);
    }
    // Reached only through a break; for example, if filters_list is missing, loading_progressBar
    // is never checked and the message names filters_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
