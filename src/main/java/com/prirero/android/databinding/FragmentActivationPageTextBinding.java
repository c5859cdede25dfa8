/*
 * Binds a LinearLayout root to a retry button and two text views. inflate produces the tree and
 * passes it to bind. bind checks retryButton, text and title in that order and throws on the first
 * absent one, so every field of a returned holder is non-null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class FragmentActivationPageTextBinding {
  private final LinearLayout rootView;

  public final Button retryButton;

  public final TextView text;

  public final TextView title;

  public final View getRoot() {
    return getRootLayout();
  }

  private FragmentActivationPageTextBinding(LinearLayout rootView,
      Button retryButton, TextView text, TextView title) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.text = text;
    this.title = title;
  }

  public final LinearLayout getRootLayout() {
    return rootView;
  }

  public static FragmentActivationPageTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentActivationPageTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(2131624084, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentActivationPageTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all three lookups, so a wrong root type shows up as
      // ClassCastException only when all three children exist.
      return new FragmentActivationPageTextBinding((LinearLayout) rootView, retryButton, text, title
          );
    }
    // Example: with title missing, id holds R.id.title and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
