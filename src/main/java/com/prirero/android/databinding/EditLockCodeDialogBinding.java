/*
 * Binds a ScrollView-rooted dialog for changing a lock code: a subtitle plus old, new and confirm
 * password inputs, each held as a TextInputLayout with its TextInputEditText, and no buttons.
 * inflate builds the tree and defers to bind. bind checks seven ids in order and throws
 * NullPointerException naming the first one not found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;


public final class EditLockCodeDialogBinding {
  /**
   * Returned unchanged by getRoot; the binding holds this view but attaches it to nothing unless
   * inflate is asked to, so placing it is up to the caller.
   */
  private final ScrollView rootView;

  public final TextView eventLockSubtitle;

  public final TextInputEditText newPasswordConfirmTextInputEditText;

  public final TextInputLayout newPasswordConfirmTextInputLayout;

  public final TextInputEditText newPasswordTextInputEditText;

  public final TextInputLayout newPasswordTextInputLayout;

  public final TextInputEditText oldPasswordTextInputEditText;

  public final TextInputLayout oldPasswordTextInputLayout;

  private EditLockCodeDialogBinding(ScrollView rootView,
      TextView eventLockSubtitle,
      TextInputEditText newPasswordConfirmTextInputEditText,
      TextInputLayout newPasswordConfirmTextInputLayout,
      TextInputEditText newPasswordTextInputEditText,
      TextInputLayout newPasswordTextInputLayout,
      TextInputEditText oldPasswordTextInputEditText,
      TextInputLayout oldPasswordTextInputLayout) {
    this.rootView = rootView;
    this.eventLockSubtitle = eventLockSubtitle;
    this.newPasswordConfirmTextInputEditText = newPasswordConfirmTextInputEditText;
    this.newPasswordConfirmTextInputLayout = newPasswordConfirmTextInputLayout;
    this.newPasswordTextInputEditText = newPasswordTextInputEditText;
    this.newPasswordTextInputLayout = newPasswordTextInputLayout;
    this.oldPasswordTextInputEditText = oldPasswordTextInputEditText;
    this.oldPasswordTextInputLayout = oldPasswordTextInputLayout;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static EditLockCodeDialogBinding inflate(LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent and no attachment, and the
    // caller must add the result to a container.
    return inflate(inflater, null, false);
  }

  public static EditLockCodeDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the root itself; a given
    // parent only supplies layout parameters until addView runs.
    View root = inflater.inflate(2131624050, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditLockCodeDialogBinding bind(View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error code below with id
    // still set; a successful run returns from inside the block and never reaches that code.
    missingId: {
      id = R.id.event_lock_subtitle;
      TextView eventLockSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventLockSubtitle == null) {
        break missingId;
      }

      // The same id is also bound by the password dialog that has buttons; each binding searches
      // only under its own root, so the two never clash.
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

      return new EditLockCodeDialogBinding((ScrollView) rootView, eventLockSubtitle,
          newPasswordConfirmTextInputEditText, newPasswordConfirmTextInputLayout,
          newPasswordTextInputEditText, newPasswordTextInputLayout, oldPasswordTextInputEditText,
          oldPasswordTextInputLayout);
    }
    // For example, a tree without the old-password layout arrives here with id equal to
    // R.id.oldPasswordTextInputLayout, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
