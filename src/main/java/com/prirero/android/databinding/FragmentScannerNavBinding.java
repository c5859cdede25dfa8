/*
 * Binds a layout whose ConstraintLayout root holds a bottom sheet, a FrameLayout camera container,
 * a ViewPager and a TabLayout. inflate inflates the layout, optionally attaches it, and defers to
 * bind, which finds the four children by id in order. The bottom sheet is wrapped in its own
 * BottomSheetScannerBinding as soon as it is found, and the field stores that nested binding
 * rather than the raw view. On the first absent child, bind throws a NullPointerException naming
 * that id instead of returning.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;


public final class FragmentScannerNavBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomSheetScannerBinding bottomSheet;

  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabs;

  private FragmentScannerNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomSheetScannerBinding bottomSheet, @NonNull FrameLayout cameraContainer,
      @NonNull ViewPager pager, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.cameraContainer = cameraContainer;
    this.pager = pager;
    this.tabs = tabs;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; the addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(2131624138, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerNavBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.bottomSheet;
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // The nested bind runs before the other three lookups, so it has finished before the camera
      // container, pager and tabs are checked.
      BottomSheetScannerBinding binding_bottomSheet = BottomSheetScannerBinding.bind(bottomSheet);

      id = R.id.cameraContainer;
      FrameLayout cameraContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups succeed; a non-ConstraintLayout root
      // then throws ClassCastException.
      return new FragmentScannerNavBinding((ConstraintLayout) rootView, binding_bottomSheet,
          cameraContainer, pager, tabs);
    }
    // For example, if the bottom sheet and camera container are found but pager is not, id holds
    // R.id.pager and the message names it in package:id/pager form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
