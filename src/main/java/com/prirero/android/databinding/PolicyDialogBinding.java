/*
 * Binds a layout with a Toolbar and a WebView in a LinearLayout root. inflate creates the layout
 * and forwards its root to bind. bind finds toolbar, then webview, by id and throws a
 * NullPointerException carrying the resource name of the first missing id.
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

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class PolicyDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webview;

  private PolicyDialogBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webview = webview;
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
  public static PolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view the layout root. The later addView requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(2131624230, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolicyDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports it.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when both views were found. The root must be a LinearLayout or the cast
      // throws.
      return new PolicyDialogBinding((LinearLayout) rootView, toolbar, webview);
    }
    // getResourceName receives the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
