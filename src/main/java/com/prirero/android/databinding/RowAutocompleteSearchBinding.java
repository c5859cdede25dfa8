/*
 * Binds an autocomplete search row: a hint text and a main text under a LinearLayout root. The
 * inflate overloads produce the tree and delegate to bind, which resolves both children by id and
 * throws with the first missing id's name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class RowAutocompleteSearchBinding {
  private final LinearLayout rootView;

  public final TextView hint;

  public final TextView text;

  private RowAutocompleteSearchBinding(LinearLayout rootView, TextView hint, TextView text) {
    this.rootView = rootView;
    this.hint = hint;
    this.text = text;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached row, because the parent is null and attach is false.
   */
  public static RowAutocompleteSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowAutocompleteSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and adding the root afterward keeps the returned binding tied to
    // the row rather than to the parent. A true flag with a null parent fails at addView.
    View root = inflater.inflate(2131624361, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowAutocompleteSearchBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.hint;
      TextView hint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Both TextViews were found; the root must still be a LinearLayout, or the cast throws
      // ClassCastException.
      return new RowAutocompleteSearchBinding((LinearLayout) rootView, hint, text);
    }
    // If hint is missing, text is never looked up, so only hint is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
