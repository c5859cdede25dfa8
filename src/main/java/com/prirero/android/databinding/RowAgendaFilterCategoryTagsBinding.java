/*
 * Binds a LinearLayout root to a FlexboxLayout with id options and a TextView showMoreTextView.
 * inflate creates the tree and passes it to bind. bind finds options first and showMoreTextView
 * second, and constructs the binding only once both exist. An absent child ends bind with a
 * NullPointerException that names the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class RowAgendaFilterCategoryTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout options;

  @NonNull
  public final TextView showMoreTextView;

  private RowAgendaFilterCategoryTagsBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout options, @NonNull TextView showMoreTextView) {
    this.rootView = rootView;
    this.options = options;
    this.showMoreTextView = showMoreTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAgendaFilterCategoryTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaFilterCategoryTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here too the parent provides layout params while attachment is done by addView afterwards,
    // so the inflated LinearLayout, not the parent, goes to bind.
    View root = inflater.inflate(2131624356, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaFilterCategoryTagsBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. If options is present but showMoreTextView is not, the second
    // null check breaks out with id equal to R.id.showMoreTextView, and that resource name ends
    // the exception message.
    int id;
    missingId: {
      id = R.id.options;
      // The cast means a view with id options that is not a FlexboxLayout raises
      // ClassCastException rather than the missing-id message.
      FlexboxLayout options = (FlexboxLayout) ViewBindings.findChildViewById(rootView, R.id.options);
      if (options == null) {
        break missingId;
      }

      id = R.id.showMoreTextView;
      TextView showMoreTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.showMoreTextView);
      if (showMoreTextView == null) {
        break missingId;
      }

      return new RowAgendaFilterCategoryTagsBinding((LinearLayout) rootView, options,
          showMoreTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
