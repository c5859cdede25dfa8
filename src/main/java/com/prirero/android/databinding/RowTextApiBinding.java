/*
 * Binds the row_text_api layout to a body, an image, a subtitle and a title, all found by ID under
 * a ConstraintLayout root. Both inflate overloads reach bind, which checks the four IDs in order,
 * stops at the first absent one and throws a NullPointerException with its resource name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


public final class RowTextApiBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView imagePlace;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RowTextApiBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView body, @NonNull ImageView imagePlace, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.imagePlace = imagePlace;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTextApiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTextApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; with attachToParent true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.row_text_api, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTextApiBinding bind(@NonNull View rootView) {
    int id;
    // body is looked up first, so a layout missing both body and title reports body; no later ID
    // is searched once one fails.
    missingId: {
      id = R.id.body;
      TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.image_place;
      ImageView imagePlace = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePlace == null) {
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

      // Reached only after all four lookups succeed. The root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new RowTextApiBinding((ConstraintLayout) rootView, body,
          imagePlace, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
