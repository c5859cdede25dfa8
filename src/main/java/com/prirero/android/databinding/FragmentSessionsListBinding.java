/*
 * Binds the fragment_sessions_list layout, whose FrameLayout root also serves as the placeholder
 * container around an expandable list, a loading progress bar and an included no-data placeholder.
 * Either inflate overload ends in bind. bind finds each child by id and wraps the included layout
 * in its own NoDataPlaceholderBinding. It then either returns a complete binding or throws with
 * the name of the first id it could not find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


@SuppressWarnings("ALL")
public final class FragmentSessionsListBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerWithPlaceholder;

  @NonNull
  public final ExpandableListView list;

  @NonNull
  public final ProgressBar loadingProgressBar;

  /**
   * Held as a nested binding rather than a raw view, so the placeholder's children are reached
   * through that object.
   */
  @NonNull
  public final NoDataPlaceholderBinding noDataPlaceholderLayout;

  private FragmentSessionsListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerWithPlaceholder, @NonNull ExpandableListView list,
      @NonNull ProgressBar loadingProgressBar,
      @NonNull NoDataPlaceholderBinding noDataPlaceholderLayout) {
    this.rootView = rootView;
    this.containerWithPlaceholder = containerWithPlaceholder;
    this.list = list;
    this.loadingProgressBar = loadingProgressBar;
    this.noDataPlaceholderLayout = noDataPlaceholderLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root; attaching, when asked for, is
    // done separately by addView.
    View root = inflater.inflate(R.layout.fragment_sessions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionsListBinding bind(@NonNull View rootView) {
    // Taken from the root rather than looked up, because findChildViewById searches only below the
    // root. Casting first means a root that is not a FrameLayout fails with ClassCastException
    // before any lookup runs.
    FrameLayout containerWithPlaceholder = (FrameLayout) rootView;

    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Lookups go list, then loading_progressBar, then no_data_placeholder_layout. The first null
    // one leaves its id in id and breaks out to the error path.
    missingId: {
      id = R.id.list;
      ExpandableListView list = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.no_data_placeholder_layout;
      View noDataPlaceholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataPlaceholderLayout == null) {
        break missingId;
      }
      // Finding the include root only proves it exists; the views inside it are resolved by
      // NoDataPlaceholderBinding.bind.
      NoDataPlaceholderBinding binding_noDataPlaceholderLayout = NoDataPlaceholderBinding.bind(noDataPlaceholderLayout);

      // rootView and containerWithPlaceholder are the same object, so getRoot() and the
      // containerWithPlaceholder field return one view.
      return new FragmentSessionsListBinding((FrameLayout) rootView, containerWithPlaceholder, list,
          loadingProgressBar, binding_noDataPlaceholderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
