/*
 * Wraps one inflated layout whose root is a ConstraintLayout, exposing it and two children as
 * typed fields. inflate inflates the fixed layout resource and passes the root to bind. bind casts
 * the root before any lookup, then finds the bottom navigation and snackbar container by id. A
 * missing child raises a NullPointerException naming its id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;


public final class FragmentBottomNavBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since both come from casting the root.
   */
  @NonNull
  public final ConstraintLayout bottomLayoutContainer;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  private FragmentBottomNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayoutContainer,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull CoordinatorLayout snackbarContainer) {
    this.rootView = rootView;
    this.bottomLayoutContainer = bottomLayoutContainer;
    this.bottomNavigation = bottomNavigation;
    this.snackbarContainer = snackbarContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives LayoutParams only. The view is attached separately so the layout
    // root, not the parent, reaches bind.
    View root = inflater.inflate(2131624094, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomNavBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child is checked.
      ConstraintLayout bottomLayoutContainer = (ConstraintLayout) rootView;

      // Example: if bottom_navigation is absent, the break leaves id as R.id.bottom_navigation and
      // snackbarContainer is never looked up.
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.snackbarContainer;
      CoordinatorLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      // Casting rootView again makes the root field and bottomLayoutContainer the same view.
      return new FragmentBottomNavBinding((ConstraintLayout) rootView, bottomLayoutContainer,
          bottomNavigation, snackbarContainer);
    }
    // Reached only after a break. getResourceName turns the id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
