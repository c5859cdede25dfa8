/*
 * Binds a dialog view tree to typed fields for its message text and its two buttons. The two
 * inflate overloads create the tree and route it to bind. bind finds app_lock_message, cancel and
 * ok in that order and builds the instance only when all three are present, so a binding's fields
 * are never null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


/**
 * Binding for a dialog layout whose root must be an ConstraintLayout. It holds a message text
 * and cancel and ok buttons.
 */
public final class ResetAppLockDialogBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appLockMessage;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button ok;

  private ResetAppLockDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appLockMessage, @NonNull Button cancel, @NonNull Button ok) {
    this.rootView = rootView;
    this.appLockMessage = appLockMessage;
    this.cancel = cancel;
    this.ok = ok;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetAppLockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetAppLockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attachment is done separately with
    // addView, so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(2131624350, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetAppLockDialogBinding bind(@NonNull View rootView) {
    // Suppose only cancel is absent. The first lookup passes, id is set to R.id.cancel, the null
    // check breaks out, and getResourceName(id) produces the name reported in the
    // NullPointerException. ok is then never looked up.
    int id;
    missingId: {
      id = R.id.app_lock_message;
      TextView appLockMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.app_lock_message);
      if (appLockMessage == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = (Button) ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = (Button) ViewBindings.findChildViewById(rootView, R.id.ok);
      if (ok == null) {
        break missingId;
      }

      return new ResetAppLockDialogBinding((ConstraintLayout) rootView, appLockMessage, cancel,
          ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
