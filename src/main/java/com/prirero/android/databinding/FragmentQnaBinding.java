/*
 * Holds typed references to the views of one layout: a ConstraintLayout root, a nested row wrapped
 * in a RowQnaBinding, a TextView and a RecyclerView. Both inflate methods inflate the layout,
 * attach it only on request, and pass the result to bind, which can also be called directly on a
 * view inflated elsewhere. bind resolves each child by id in a fixed order and throws on the first
 * one it cannot find, so no instance is ever built with a missing view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


public final class FragmentQnaBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RowQnaBinding answeringNow;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentQnaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RowQnaBinding answeringNow, @NonNull TextView emptyView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.answeringNow = answeringNow;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQnaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQnaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params from it. Attaching happens
    // separately below, so when attachToParent is true a null parent makes addView throw.
    View root = inflater.inflate(2131624132, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQnaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.answering_now;
      View answeringNow = ViewBindings.findChildViewById(rootView, id);
      if (answeringNow == null) {
        break missingId;
      }
      // The row is bound as soon as it is found, before the remaining lookups, and the field
      // stores this nested binding rather than the raw view.
      RowQnaBinding binding_answeringNow = RowQnaBinding.bind(answeringNow);

      id = R.id.empty_view;
      TextView emptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root that is not a
      // ConstraintLayout then throws ClassCastException instead of the missing-view error.
      return new FragmentQnaBinding((ConstraintLayout) rootView, binding_answeringNow, emptyView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
