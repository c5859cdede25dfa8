/*
 * Binds an empty row that holds one required child view under a LinearLayout root. inflate creates
 * the tree and passes its root to bind, which resolves the single child and throws if it is
 * missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class RowEmptyBinding {
  private final LinearLayout rootView;

  public final View viewEmpty;

  private RowEmptyBinding(LinearLayout rootView, View viewEmpty) {
    this.rootView = rootView;
    this.viewEmpty = viewEmpty;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RowEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach false and a separate addView keep the binding on the row root. A true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(2131624366, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowEmptyBinding bind(View rootView) {
    // With only one child to find, no labelled block is needed, and a failure reports view_empty
    // directly.
    int id = R.id.view_empty;
    View viewEmpty = ViewBindings.findChildViewById(rootView, id);
    if (viewEmpty == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // view_empty was found, but a root that is not a LinearLayout still fails with
    // ClassCastException.
    return new RowEmptyBinding((LinearLayout) rootView, viewEmpty);
  }
}
