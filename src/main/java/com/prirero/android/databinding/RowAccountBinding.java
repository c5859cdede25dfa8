/*
 * Turns an inflated account row into a binding with the label and the trash icon as fields.
 * inflate creates the row from a fixed layout resource, optionally adds it to the parent, and
 * delegates to bind. bind is also the entry point for a row that is already inflated, and it
 * rejects a row missing either child with a NullPointerException naming the id.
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


/**
 * Binding for an account row: a name label and a trash icon inside an ConstraintLayout root.
 */
public final class RowAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final ImageView trash;

  private RowAccountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView account,
      @NonNull ImageView trash) {
    this.rootView = rootView;
    this.account = account;
    this.trash = trash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the row receive the parent's layout params.
    // Adding it afterwards keeps the returned root equal to the row itself.
    View root = inflater.inflate(2131624351, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAccountBinding bind(@NonNull View rootView) {
    // The lookup order is account, then trash. Whichever is found missing first is the one named
    // in the exception, and the root cast at the return is reached only when both views exist.
    int id;
    missingId: {
      id = R.id.account;
      TextView account = (TextView) ViewBindings.findChildViewById(rootView, R.id.account);
      if (account == null) {
        break missingId;
      }

      id = R.id.trash;
      ImageView trash = (ImageView) ViewBindings.findChildViewById(rootView, R.id.trash);
      if (trash == null) {
        break missingId;
      }

      return new RowAccountBinding((ConstraintLayout) rootView, account, trash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
