/*
 * Binds a LinearLayout root that contains a nested LinearLayout with id options. inflate creates
 * the tree and calls bind, which requires options to exist below the root and otherwise throws a
 * NullPointerException naming that id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class RowAgendaFilterCategoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout options;

  private RowAgendaFilterCategoryListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout options) {
    this.rootView = rootView;
    this.options = options;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAgendaFilterCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaFilterCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView lets the parent set the root's layout
    // params while bind still receives the inflated LinearLayout.
    View root = inflater.inflate(2131624355, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaFilterCategoryListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.options;
      LinearLayout options = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.options);
      if (options == null) {
        break missingId;
      }

      // The root is cast only after options is found, so a root of another type surfaces as
      // ClassCastException, not as the missing-id message.
      return new RowAgendaFilterCategoryListBinding((LinearLayout) rootView, options);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
