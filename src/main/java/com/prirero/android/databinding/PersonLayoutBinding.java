/*
 * Binds a layout of two ImageViews (avatar, overflow), two TextViews (name, description) and a
 * divider View inside a ConstraintLayout root. inflate builds the layout and hands its root to
 * bind. bind looks up the five children by id in the order avatar, description, divider, name,
 * overflow, and throws a NullPointerException naming the first that is missing. On success every
 * field is non-null and final.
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


public final class PersonLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView description;

  /**
   * Typed as plain View, so bind casts nothing for divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView overflow;

  private PersonLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView description, @NonNull View divider, @NonNull TextView name,
      @NonNull ImageView overflow) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.description = description;
    this.divider = divider;
    this.name = name;
    this.overflow = overflow;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static PersonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means inflate returns the layout root for bind. Attaching happens
    // afterwards and only when attachToParent is true, with parent required to be non-null.
    View root = inflater.inflate(2131624229, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports it.
    int id;
    // Each break leaves this block with id still set to the failed lookup. Only the first missing
    // view in this order is reported, even if others are also absent.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.overflow;
      ImageView overflow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overflow == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all lookups succeeded.
      return new PersonLayoutBinding((ConstraintLayout) rootView, avatar, description, divider,
          name, overflow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
