/*
 * Holds typed references to a layout's root ConstraintLayout and to its divider View, icon
 * ImageView and text TextView. Both inflate overloads inflate the layout and pass its root to
 * bind. Callers can also call bind directly on a view inflated elsewhere. bind looks up each child
 * by ID and throws if one is absent. Because the constructor is private, every instance comes from
 * bind with all fields set.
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


public final class ButtonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private ButtonBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.divider = divider;
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout attributes are not resolved against any
    // ViewGroup, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the value handed to bind is the
    // layout root, not the parent; a non-null parent still supplies the LayoutParams type.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(2131624011, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Example: if divider and icon exist but text does not, the block is left with id equal to
      // R.id.text, so the message names text.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a non-ConstraintLayout root, outside the
      // missing-view path.
      return new ButtonBinding((ConstraintLayout) rootView, divider, icon, text);
    }
    // getResourceName turns the numeric ID into its full package:type/name form and throws
    // Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
