/*
 * Binds a LinearLayout root holding an ImageButton delete_button and a TextView recipient_name to
 * final fields. inflate builds the tree from a fixed layout resource and delegates to bind. bind
 * checks the button first and the name second, and constructs the binding only when both exist, so
 * callers never receive a partly filled instance.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class RemovableMessageRecipientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final TextView recipientName;

  private RemovableMessageRecipientBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton deleteButton, @NonNull TextView recipientName) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.recipientName = recipientName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemovableMessageRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemovableMessageRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation and then calling addView means the value handed to bind is
    // the inflated LinearLayout itself. LayoutInflater returns the parent instead when it
    // attaches, and the cast in bind needs the LinearLayout.
    View root = inflater.inflate(2131624349, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemovableMessageRecipientBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first absent view. If both views are missing, the
    // message names delete_button, because its id is still in id when the break happens.
    int id;
    missingId: {
      id = R.id.delete_button;
      ImageButton deleteButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.delete_button);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.recipient_name;
      TextView recipientName = (TextView) ViewBindings.findChildViewById(rootView, R.id.recipient_name);
      if (recipientName == null) {
        break missingId;
      }

      return new RemovableMessageRecipientBinding((LinearLayout) rootView, deleteButton,
          recipientName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
