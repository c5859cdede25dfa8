/*
 * Binds a layout that pairs a RecyclerView, a WebView and a Toolbar in a LinearLayout root.
 * Callers obtain it through inflate, which inflates the layout and passes the root to bind, or by
 * calling bind on an existing tree. bind searches for policiesList, policyWebView and toolbar in
 * that order and throws a NullPointerException naming the first id it cannot find. Once
 * constructed, all three fields are non-null and never reassigned.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class OpenSourceDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView policiesList;

  @NonNull
  public final WebView policyWebView;

  @NonNull
  public final Toolbar toolbar;

  private OpenSourceDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView policiesList, @NonNull WebView policyWebView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.policiesList = policiesList;
    this.policyWebView = policyWebView;
    this.toolbar = toolbar;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static OpenSourceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenSourceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, is returned and bound. parent
    // gets the view only through addView when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(2131624227, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenSourceDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports it.
    int id;
    missingId: {
      id = R.id.policiesList;
      RecyclerView policiesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (policiesList == null) {
        break missingId;
      }

      id = R.id.policyWebView;
      WebView policyWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (policyWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new OpenSourceDialogBinding((LinearLayout) rootView, policiesList, policyWebView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
