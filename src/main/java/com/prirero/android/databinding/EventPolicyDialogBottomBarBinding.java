/*
 * Binds a bottom bar whose ConstraintLayout root is also exposed as buttonPanel and holds cancel
 * and ok buttons. inflate produces the root and hands it to bind, which resolves the two buttons
 * by id and throws naming the first one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


public final class EventPolicyDialogBottomBarBinding {
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, because bind casts the root instead of looking it up.
   */
  public final ConstraintLayout buttonPanel;

  public final Button cancelButton;

  public final Button okButton;

  private EventPolicyDialogBottomBarBinding(ConstraintLayout rootView,
      ConstraintLayout buttonPanel, Button cancelButton,
      Button okButton) {
    this.rootView = rootView;
    this.buttonPanel = buttonPanel;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EventPolicyDialogBottomBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EventPolicyDialogBottomBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624053, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EventPolicyDialogBottomBarBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is cast before id is set, so a root of another class fails with
      // ClassCastException before any button is looked up.
      ConstraintLayout buttonPanel = (ConstraintLayout) rootView;

      id = R.id.cancel_button;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new EventPolicyDialogBottomBarBinding((ConstraintLayout) rootView, buttonPanel,
          cancelButton, okButton);
    }
    // Reached only with id set to the cancel or ok button id, since the cast above never breaks
    // out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
