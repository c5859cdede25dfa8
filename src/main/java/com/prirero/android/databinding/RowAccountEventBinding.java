/*
 * Binds a row view tree to four children: three TextViews, event_name, info and info2, and an
 * ImageView trash, under a ConstraintLayout root. inflate creates the row and calls bind. bind is
 * the only path to the private constructor, and it resolves each child before constructing, so
 * every public field refers to a view inside getRoot().
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


public final class RowAccountEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView info2;

  @NonNull
  public final ImageView trash;

  private RowAccountEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView eventName, @NonNull TextView info, @NonNull TextView info2,
      @NonNull ImageView trash) {
    this.rootView = rootView;
    this.eventName = eventName;
    this.info = info;
    this.info2 = info2;
    this.trash = trash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAccountEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAccountEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. The later addView does the attaching, so the
    // value passed to bind is the inflated row and not its parent.
    View root = inflater.inflate(2131624352, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAccountEventBinding bind(@NonNull View rootView) {
    // Each step records its id before searching, so when a search returns null the labelled break
    // leaves id pointing at the failed lookup. For example, a row lacking info2 passes event_name
    // and info, then reports the name of R.id.info2, and trash is never searched.
    int id;
    missingId: {
      id = R.id.event_name;
      TextView eventName = (TextView) ViewBindings.findChildViewById(rootView, R.id.event_name);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = (TextView) ViewBindings.findChildViewById(rootView, R.id.info);
      if (info == null) {
        break missingId;
      }

      id = R.id.info2;
      TextView info2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.info2);
      if (info2 == null) {
        break missingId;
      }

      id = R.id.trash;
      ImageView trash = (ImageView) ViewBindings.findChildViewById(rootView, R.id.trash);
      if (trash == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last. A wrong root type is reported only after every
      // child was found.
      return new RowAccountEventBinding((ConstraintLayout) rootView, eventName, info, info2,
          trash);
    }
    // The name is resolved through the root's own resources, and the absence is reported as a
    // NullPointerException whose message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
