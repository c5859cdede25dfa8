package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


/**
 * This binding has one required child. The root must be an ConstraintLayout.
 */
public final class FragmentWebviewNavBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout webViewContainer;

  private FragmentWebviewNavBinding(ConstraintLayout rootView,
      FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.webViewContainer = webViewContainer;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static FragmentWebviewNavBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout params come from parent even when attachToParent is false, as long as parent is not
   * null.
   */
  public static FragmentWebviewNavBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_webview_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWebviewNavBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null from the lookup is treated as a missing view. The break skips the constructor and
    // goes straight to the throw.
    missingId: {
      FrameLayout webViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView,
          R.id.web_view_container);
      if (webViewContainer == null) {
        id = R.id.web_view_container;
        break missingId;
      }
      return new FragmentWebviewNavBinding((ConstraintLayout) rootView, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
