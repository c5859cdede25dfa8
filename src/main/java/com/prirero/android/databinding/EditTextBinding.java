/*
 * Binds an input row with a ConstraintLayout root holding a LinearLayout container, a plain
 * divider view, an AutoCompleteTextView, an icon and a progress bar. inflate creates the tree and
 * calls bind. bind finds each child by id in the order the fields are declared and throws
 * NullPointerException naming the first absent one.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


/**
 * container, divider, editText, icon and progressBar are all required children; the root is an
 * ConstraintLayout.
 */
public final class EditTextBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout container;

  /**
   * Kept as a bare View, so bind applies no cast and accepts any widget type that has this id.
   */
  public final View divider;

  public final AutoCompleteTextView editText;

  public final ImageView icon;

  public final ProgressBar progressBar;

  private EditTextBinding(ConstraintLayout rootView, LinearLayout container,
      View divider, AutoCompleteTextView editText, ImageView icon,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.editText = editText;
    this.icon = icon;
    this.progressBar = progressBar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EditTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, is passed only for layout parameters; attachment happens through
    // addView, so the returned binding wraps the new root.
    View root = inflater.inflate(2131624051, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      // Ids are checked one at a time; a view that is present but of the wrong class throws
      // ClassCastException here rather than the missing-id NullPointerException.
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AutoCompleteTextView editText = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the top view is not an ConstraintLayout.
      return new EditTextBinding((ConstraintLayout) rootView, container, divider, editText, icon,
          progressBar);
    }
    // Runs only after a break, when id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
