/*
 * Binds a ConstraintLayout-rooted layout to typed fields for a leave Button and subtitle and title
 * TextViews. The two inflate overloads inflate the layout and route its root through bind. bind
 * checks each required child before the private constructor runs. getRoot returns the root view so
 * callers can place it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


public final class DialogVideoCallFullBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button leave;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DialogVideoCallFullBinding(@NonNull ConstraintLayout rootView, @NonNull Button leave,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.leave = leave;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCallFullBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached, with its XML layout attributes
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCallFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies LayoutParams during inflation. The add happens separately so
    // the root, not the parent, reaches bind. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(2131624042, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCallFullBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // leave is checked first, so when several children are missing the reported ID is leave
      // first, then subtitle, then title.
      id = R.id.leave;
      Button leave = (Button) ViewBindings.findChildViewById(rootView, id);
      if (leave == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here even though all
      // children were found.
      return new DialogVideoCallFullBinding((ConstraintLayout) rootView, leave, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
