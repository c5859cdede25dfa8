/*
 * Binds a scrollable password-change dialog: a ScrollView root containing a subtitle, cancel and
 * ok buttons, and three TextInputLayout fields, each paired with a TextInputEditText, for the old
 * password, the new password and its confirmation. inflate creates the tree and passes it to bind.
 * bind resolves all nine children by id in a fixed sequence and builds the object only after every
 * one is found, so no public field is ever null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;


public final class EditAppLockDialogBinding {
  private final ScrollView rootView;

  /**
   * Each public view field below is filled once in the private constructor and is final, so the
   * binding keeps pointing at the views found at bind time.
   */
  public final Button cancel;

  public final TextView editLockSubtitle;

  /**
   * The edit text and its TextInputLayout are bound as two separate fields, each with its own
   * lookup and its own missing-id failure.
   */
  public final TextInputEditText newPasswordConfirmTextInputEditText;

  public final TextInputLayout newPasswordConfirmTextInputLayout;

  public final TextInputEditText newPasswordTextInputEditText;

  public final TextInputLayout newPasswordTextInputLayout;

  public final Button ok;

  public final TextInputEditText oldPasswordTextInputEditText;

  public final TextInputLayout oldPasswordTextInputLayout;

  private EditAppLockDialogBinding(ScrollView rootView, Button cancel,
      TextView editLockSubtitle,
      TextInputEditText newPasswordConfirmTextInputEditText,
      TextInputLayout newPasswordConfirmTextInputLayout,
      TextInputEditText newPasswordTextInputEditText,
      TextInputLayout newPasswordTextInputLayout, Button ok,
      TextInputEditText oldPasswordTextInputEditText,
      TextInputLayout oldPasswordTextInputLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.editLockSubtitle = editLockSubtitle;
    this.newPasswordConfirmTextInputEditText = newPasswordConfirmTextInputEditText;
    this.newPasswordConfirmTextInputLayout = newPasswordConfirmTextInputLayout;
    this.newPasswordTextInputEditText = newPasswordTextInputEditText;
    this.newPasswordTextInputLayout = newPasswordTextInputLayout;
    this.ok = ok;
    this.oldPasswordTextInputEditText = oldPasswordTextInputEditText;
    this.oldPasswordTextInputLayout = oldPasswordTextInputLayout;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater generates no layout parameters for the root and nothing is
   * attached.
   */
  public static EditAppLockDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditAppLockDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the explicit addView below rather than by the inflater, which
    // would otherwise return the parent instead of the new root.
    View root = inflater.inflate(2131624049, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditAppLockDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      // Each lookup casts to the expected widget class; a view with the right id but another type
      // throws ClassCastException here instead of reaching the missing-id path.
      Button cancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.edit_lock_subtitle;
      TextView editLockSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editLockSubtitle == null) {
        break missingId;
      }

      id = R.id.newPasswordConfirmTextInputEditText;
      TextInputEditText newPasswordConfirmTextInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (newPasswordConfirmTextInputEditText == null) {
        break missingId;
      }

      id = R.id.newPasswordConfirmTextInputLayout;
      TextInputLayout newPasswordConfirmTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (newPasswordConfirmTextInputLayout == null) {
        break missingId;
      }

      id = R.id.newPasswordTextInputEditText;
      TextInputEditText newPasswordTextInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (newPasswordTextInputEditText == null) {
        break missingId;
      }

      id = R.id.newPasswordTextInputLayout;
      TextInputLayout newPasswordTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (newPasswordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = (Button) ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.oldPasswordTextInputEditText;
      TextInputEditText oldPasswordTextInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordTextInputEditText == null) {
        break missingId;
      }

      id = R.id.oldPasswordTextInputLayout;
      TextInputLayout oldPasswordTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordTextInputLayout == null) {
        break missingId;
      }

      return new EditAppLockDialogBinding((ScrollView) rootView, cancel, editLockSubtitle,
          newPasswordConfirmTextInputEditText, newPasswordConfirmTextInputLayout,
          newPasswordTextInputEditText, newPasswordTextInputLayout, ok,
          oldPasswordTextInputEditText, oldPasswordTextInputLayout);
    }
    // Reached only through a break, when the lookup for the current id returned null; the id is
    // turned into its resource name to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
