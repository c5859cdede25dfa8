/*
 * Binds a ConstraintLayout-rooted layout to typed fields for an ImageView and label and title
 * TextViews. inflate inflates the layout, optionally attaches it, and calls bind. bind casts the
 * root, finds the three children by ID, and builds the instance through the private constructor.
 * cellMessageLayout and getRoot both return the root view.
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


public final class CellSponsorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root view itself, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout cellMessageLayout;

  @NonNull
  public final ImageView imageSender;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  private CellSponsorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cellMessageLayout, @NonNull ImageView imageSender,
      @NonNull TextView label, @NonNull TextView title) {
    this.rootView = rootView;
    this.cellMessageLayout = cellMessageLayout;
    this.imageSender = imageSender;
    this.label = label;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSponsorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSponsorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the layout is inflated with attach set to false and added afterwards, the binding
    // wraps the layout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131624016, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSponsorBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This cast runs before any id is assigned. A root that is not a ConstraintLayout throws
      // ClassCastException here and never reaches the missing-view message.
      ConstraintLayout cellMessageLayout = (ConstraintLayout) rootView;

      id = R.id.image_sender;
      ImageView imageSender = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSender == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CellSponsorBinding((ConstraintLayout) rootView, cellMessageLayout, imageSender,
          label, title);
    }
    // Example: if image_sender is found but label is not, id is R.id.label and the exception
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
