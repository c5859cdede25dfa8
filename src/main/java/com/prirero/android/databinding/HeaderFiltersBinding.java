/*
 * Wraps the header_filters layout: a LinearLayout root holding a LinearLayout headerFilterLayout
 * and a HorizontalScrollView. inflate creates the tree and bind finds the two descendants in that
 * order before building the holder. headerFiltersContainer is never looked up; it aliases the
 * root.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class HeaderFiltersBinding {
  private final LinearLayout rootView;

  public final LinearLayout headerFilterLayout;

  public final HorizontalScrollView headerFilterScrollView;

  /**
   * Same object as rootView, since bind passes the root for both. Changes made through either
   * field act on one view.
   */
  public final LinearLayout headerFiltersContainer;

  private HeaderFiltersBinding(
      LinearLayout rootView,
      LinearLayout headerFilterLayout,
      HorizontalScrollView headerFilterScrollView,
      LinearLayout headerFiltersContainer) {
    this.rootView = rootView;
    this.headerFilterLayout = headerFilterLayout;
    this.headerFilterScrollView = headerFilterScrollView;
    this.headerFiltersContainer = headerFiltersContainer;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final LinearLayout getRootLayout() {
    return rootView;
  }

  public static HeaderFiltersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeaderFiltersBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false even when a parent is given. The parent then supplies only layout
    // params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.header_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderFiltersBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // headerFilterLayout is checked before headerFilterScrollView. A null result records that id
    // and breaks out to the throw, so the return is skipped.
    missingId: {
      LinearLayout headerFilterLayout = (LinearLayout) ViewBindings.findChildViewById(rootView,
          R.id.header_filter_layout);
      if (headerFilterLayout == null) {
        id = R.id.header_filter_layout;
        break missingId;
      }
      HorizontalScrollView headerFilterScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView,
          R.id.header_filter_scroll_view);
      if (headerFilterScrollView == null) {
        id = R.id.header_filter_scroll_view;
        break missingId;
      }
      // Throws ClassCastException if the root is not a LinearLayout. This happens only after both
      // children were found.
      LinearLayout easeInFragmentsLinearLayout = (LinearLayout) rootView;
      return new HeaderFiltersBinding(easeInFragmentsLinearLayout, headerFilterLayout,
          headerFilterScrollView, easeInFragmentsLinearLayout);
    }
    // The numeric id is resolved to its package:type/entry resource name so the exception message
    // says which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
