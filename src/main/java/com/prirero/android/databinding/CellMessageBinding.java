/*
 * Binds a LinearLayout-rooted layout to typed fields: a CardView, an AvatarImageView for the
 * sender image, and label and title TextViews. Both inflate overloads inflate the layout,
 * optionally attach it, and delegate to bind. bind resolves every required child before calling
 * the private constructor. cellMessageLayout is not looked up; it is the root itself, so it and
 * getRoot return the same view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import o.AvatarImageView;

public final class CellMessageBinding {
  /**
   * Exposed only through getRoot; it is the same object as cellMessageLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cellMessageCard;

  @NonNull
  public final LinearLayout cellMessageLayout;

  @NonNull
  public final AvatarImageView imageSender;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  private CellMessageBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cellMessageCard, @NonNull LinearLayout cellMessageLayout,
      @NonNull AvatarImageView imageSender, @NonNull TextView label, @NonNull TextView title) {
    this.rootView = rootView;
    this.cellMessageCard = cellMessageCard;
    this.cellMessageLayout = cellMessageLayout;
    this.imageSender = imageSender;
    this.label = label;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams from, so the root's
    // XML layout attributes are dropped until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624014, parent, false);
    // parent must be non-null when attachToParent is true. The view is added after inflation so
    // that the root, not the parent, reaches bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMessageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cellMessageCard;
      CardView cellMessageCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cellMessageCard == null) {
        break missingId;
      }

      // Taken from the root by cast, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view exception.
      LinearLayout cellMessageLayout = (LinearLayout) rootView;

      id = R.id.image_sender;
      // The found view is cast to AvatarImageView; a view of another class under this ID throws
      // ClassCastException.
      AvatarImageView imageSender = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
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

      return new CellMessageBinding((LinearLayout) rootView, cellMessageCard, cellMessageLayout,
          imageSender, label, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the card and avatar are present but label is absent, id is R.id.label here, and
    // the message ends with that ID's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
