/*
 * Binds a LinearLayout root to one button and one text view. inflate creates the tree, optionally
 * adds it to the given parent, and hands it to bind. bind requires both children and stops at the
 * first one missing, naming it in the exception.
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


public final class FragmentActivationPageTplBinding {
  private final LinearLayout rootView;

  public final Button button;

  public final TextView text;

  public final View getRoot() {
    return getRootLayout();
  }

  private FragmentActivationPageTplBinding(LinearLayout rootView, Button button,
      TextView text) {
    this.rootView = rootView;
    this.button = button;
    this.text = text;
  }

  public final LinearLayout getRootLayout() {
    return rootView;
  }

  public static FragmentActivationPageTplBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentActivationPageTplBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; adding the tree to it is the separate step
    // below, gated by attachToParent.
    View root = inflater.inflate(2131624085, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentActivationPageTplBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new FragmentActivationPageTplBinding((LinearLayout) rootView, button, text);
    }
    // If button is missing, text is never looked up and the message names the button's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
