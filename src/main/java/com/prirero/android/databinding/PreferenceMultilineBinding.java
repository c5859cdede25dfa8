/*
 * Wraps a view tree whose root is a LinearLayout and exposes three children, found by the
 * framework ids summary, title and widget_frame, as typed final fields. Either inflate overload
 * creates the tree and hands it to bind, or a caller can pass an existing tree to bind directly.
 * bind looks up every child before the private constructor runs, so any instance it returns holds
 * non-null views.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class PreferenceMultilineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout widgetFrame;

  private PreferenceMultilineBinding(@NonNull LinearLayout rootView, @NonNull TextView summary,
      @NonNull TextView title, @NonNull LinearLayout widgetFrame) {
    this.rootView = rootView;
    this.summary = summary;
    this.title = title;
    this.widgetFrame = widgetFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceMultilineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceMultilineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is done by addView below when attachToParent is set, so the single-argument
    // overload yields a detached root.
    View root = inflater.inflate(2131624241, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceMultilineBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress. A break out of missingId skips the return, and
    // the code after the block turns that id into its resource name for the exception message. For
    // example, a tree without a title gets a message ending in android:id/title, and widget_frame
    // is never searched.
    int id;
    missingId: {
      id = android.R.id.summary;
      TextView summary = (TextView) ViewBindings.findChildViewById(rootView, android.R.id.summary);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, android.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = android.R.id.widget_frame;
      LinearLayout widgetFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, android.R.id.widget_frame);
      if (widgetFrame == null) {
        break missingId;
      }

      return new PreferenceMultilineBinding((LinearLayout) rootView, summary, title, widgetFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
