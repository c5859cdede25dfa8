/*
 * Binds the views of a layout whose root is a LinearLayout, giving callers typed final fields for
 * a title, a description and two password inputs with their wrapping layouts. Both inflate
 * overloads end in bind. bind casts the root, looks up six child views by ID in order, and throws
 * on the first one that is missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;

import o.PasswordEditText;

public final class FragmentLockResetBinding {
  /**
   * Same object as contentLayout, since bind fills both from one cast of the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView lockDescription;

  @NonNull
  public final TextView lockTitle;

  @NonNull
  public final PasswordEditText password;

  @NonNull
  public final PasswordEditText passwordConfirm;

  @NonNull
  public final TextInputLayout passwordConfirmTextInputLayout;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  /**
   * Only bind calls this, after every view was found. It stores the references without checking
   * them.
   */
  private FragmentLockResetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView lockDescription,
      @NonNull TextView lockTitle, @NonNull PasswordEditText password,
      @NonNull PasswordEditText passwordConfirm,
      @NonNull TextInputLayout passwordConfirmTextInputLayout,
      @NonNull TextInputLayout passwordTextInputLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.lockDescription = lockDescription;
    this.lockTitle = lockTitle;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.passwordConfirmTextInputLayout = passwordConfirmTextInputLayout;
    this.passwordTextInputLayout = passwordTextInputLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent so layout parameters fit it, but without attaching. The root is
    // then added explicitly only when attachToParent is true, and that path requires a non-null
    // parent.
    View root = inflater.inflate(2131624121, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockResetBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup and sits outside the missing-ID path. A root of another
      // type therefore throws ClassCastException at once, instead of producing a missing-view
      // message.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.lock_description;
      TextView lockDescription = ViewBindings.findChildViewById(rootView, id);
      if (lockDescription == null) {
        break missingId;
      }

      id = R.id.lock_title;
      TextView lockTitle = ViewBindings.findChildViewById(rootView, id);
      if (lockTitle == null) {
        break missingId;
      }

      id = R.id.password;
      PasswordEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_confirm;
      PasswordEditText passwordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirm == null) {
        break missingId;
      }

      id = R.id.passwordConfirmTextInputLayout;
      TextInputLayout passwordConfirmTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmTextInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null.
      return new FragmentLockResetBinding((LinearLayout) rootView, contentLayout, lockDescription,
          lockTitle, password, passwordConfirm, passwordConfirmTextInputLayout,
          passwordTextInputLayout);
    }
    // id holds the ID of the first failed lookup. For a missing password field it is
    // R.id.password, and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
