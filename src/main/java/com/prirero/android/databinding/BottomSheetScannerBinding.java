/*
 * Binds bottom_sheet_scanner, whose NestedScrollView root contains a frame, a header, a close
 * button and a FragmentContainerView. inflate creates the layout and passes the root to bind,
 * which looks up four children and reuses the root itself as bottomSheetNestedScrollView. A
 * missing child throws NullPointerException with its resource name, and a root that is not a
 * NestedScrollView throws ClassCastException.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class BottomSheetScannerBinding {
  @NonNull private final NestedScrollView rootView;
  @NonNull public final FrameLayout bottomSheetFrame;
  /**
   * Holds the same object as rootView, so this field and getRootView are interchangeable.
   */
  @NonNull public final NestedScrollView bottomSheetNestedScrollView;
  @NonNull public final ImageButton closeSheetButton;
  @NonNull public final FrameLayout header;
  @NonNull public final FragmentContainerView nav;
  private BottomSheetScannerBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout bottomSheetFrame, @NonNull NestedScrollView bottomSheetNestedScrollView,
      @NonNull ImageButton closeSheetButton, @NonNull FrameLayout header,
      @NonNull FragmentContainerView nav) {
    this.rootView = rootView;
    this.bottomSheetFrame = bottomSheetFrame;
    this.bottomSheetNestedScrollView = bottomSheetNestedScrollView;
    this.closeSheetButton = closeSheetButton;
    this.header = header;
    this.nav = nav;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final NestedScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static BottomSheetScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root instead of the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_scanner, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetScannerBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its ID.
    int id;
    // id is updated before each lookup, so the break leaves it naming the child that was not
    // found.
    missingId: {
      id = R.id.bottomSheetFrame;
      FrameLayout bottomSheetFrame = ViewBindings.findChildViewById(rootView, R.id.bottomSheetFrame);
      if (bottomSheetFrame == null) {
        break missingId;
      }

      // The root itself is the bottom sheet's scroll view.
      NestedScrollView bottomSheetNestedScrollView = (NestedScrollView) rootView;

      // This lookup and the later ones run only after the root cast above. A root of the wrong
      // type therefore fails with ClassCastException before a missing closeSheetButton, header or
      // nav can be reported; only a missing bottomSheetFrame is reported first.
      id = R.id.closeSheetButton;
      ImageButton closeSheetButton = ViewBindings.findChildViewById(rootView, R.id.closeSheetButton);
      if (closeSheetButton == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.nav;
      FragmentContainerView nav = ViewBindings.findChildViewById(rootView, R.id.nav);
      if (nav == null) {
        break missingId;
      }

      return new BottomSheetScannerBinding((NestedScrollView) rootView, bottomSheetFrame,
          bottomSheetNestedScrollView, closeSheetButton, header, nav);
    }
    // Turns the failed numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
