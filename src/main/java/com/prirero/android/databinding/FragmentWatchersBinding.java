/*
 * Wraps the fragment_watchers layout, giving typed access to its ConstraintLayout root, the
 * emptyView TextView and the RecyclerView. Both inflate overloads funnel into bind, which checks
 * the two children in turn. It then either builds the holder or throws, naming the first absent
 * id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


public final class FragmentWatchersBinding {
  private final ConstraintLayout rootView;

  public final TextView emptyView;

  public final RecyclerView recyclerView;

  private FragmentWatchersBinding(
      ConstraintLayout rootView,
      TextView emptyView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static FragmentWatchersBinding inflate(LayoutInflater inflater) {
    // Without a parent nothing is attached, and the root is inflated without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static FragmentWatchersBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done separately below and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_watchers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWatchersBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // emptyView is looked up before recyclerView. If both are absent, the error names empty_view.
    missingId: {
      TextView emptyView = (TextView) ViewBindings.findChildViewById(rootView, R.id.empty_view);
      if (emptyView == null) {
        id = R.id.empty_view;
        break missingId;
      }
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }
      // The root is cast last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after both children were found.
      return new FragmentWatchersBinding((ConstraintLayout) rootView, emptyView, recyclerView);
    }
    // Reached only via break with id set to the first missing child, which is turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
