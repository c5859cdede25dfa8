/*
 * Builds a typed holder for the views of one inflated layout whose root is a FrameLayout. inflate
 * inflates the fixed layout resource and passes the result to bind, which looks up each required
 * child by id and hands them, with the root, to the private constructor. Lookups run in a fixed
 * order, and the first id that finds no view stops the search and raises a NullPointerException
 * naming that id, so a returned binding never holds a null view. The root is stored twice, as
 * rootView and as coordinator, and every field is final.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;

import o.PasswordEditText;

/**
 * Instances come only from inflate or bind, because the constructor is private.
 */
public final class FragmentAppLockNewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View blink;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Same object as rootView: bind takes it by casting the root, not by an id lookup, so it can
   * never be the missing view.
   */
  @NonNull
  public final FrameLayout coordinator;

  @NonNull
  public final View dial;

  @NonNull
  public final View dialBackground;

  @NonNull
  public final View knob;

  @NonNull
  public final FrameLayout lockCircle;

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

  @NonNull
  public final RelativeLayout top;

  private FragmentAppLockNewBinding(@NonNull FrameLayout rootView, @NonNull View blink,
      @NonNull RelativeLayout bottom, @NonNull LinearLayout contentLayout,
      @NonNull FrameLayout coordinator, @NonNull View dial, @NonNull View dialBackground,
      @NonNull View knob, @NonNull FrameLayout lockCircle, @NonNull TextView lockDescription,
      @NonNull TextView lockTitle, @NonNull PasswordEditText password,
      @NonNull PasswordEditText passwordConfirm,
      @NonNull TextInputLayout passwordConfirmTextInputLayout,
      @NonNull TextInputLayout passwordTextInputLayout, @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.blink = blink;
    this.bottom = bottom;
    this.contentLayout = contentLayout;
    this.coordinator = coordinator;
    this.dial = dial;
    this.dialBackground = dialBackground;
    this.knob = knob;
    this.lockCircle = lockCircle;
    this.lockDescription = lockDescription;
    this.lockTitle = lockTitle;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.passwordConfirmTextInputLayout = passwordConfirmTextInputLayout;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.top = top;
  }

  /**
   * Returns the FrameLayout that bind received.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams and
   * nothing is attached.
   */
  @NonNull
  public static FragmentAppLockNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppLockNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams of the parent's type. attachToRoot
    // stays false because a true value would make inflate return the parent instead of the layout
    // root, and bind needs the layout root.
    View root = inflater.inflate(2131624089, parent, false);
    // When attachToParent is true, parent must be non-null. The view is added after inflation so
    // the binding still wraps the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere from a matching layout. The root must be a FrameLayout,
   * or the cast throws ClassCastException.
   */
  @NonNull
  public static FragmentAppLockNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each found view lives only inside this labelled block. On a miss, id still holds the failed
    // lookup's id when control falls out. Example: if blink and bottom exist but content_layout
    // does not, id equals R.id.content_layout and the exception names it.
    missingId: {
      id = R.id.blink;
      View blink = ViewBindings.findChildViewById(rootView, id);
      if (blink == null) {
        break missingId;
      }

      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This cast runs after three lookups, so a missing blink, bottom or content_layout is
      // reported before a wrong root type would be.
      FrameLayout coordinator = (FrameLayout) rootView;

      id = R.id.dial;
      View dial = ViewBindings.findChildViewById(rootView, id);
      if (dial == null) {
        break missingId;
      }

      id = R.id.dialBackground;
      View dialBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialBackground == null) {
        break missingId;
      }

      id = R.id.knob;
      View knob = ViewBindings.findChildViewById(rootView, id);
      if (knob == null) {
        break missingId;
      }

      id = R.id.lockCircle;
      FrameLayout lockCircle = ViewBindings.findChildViewById(rootView, id);
      if (lockCircle == null) {
        break missingId;
      }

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

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and coordinator end up as one
      // object.
      return new FragmentAppLockNewBinding((FrameLayout) rootView, blink, bottom, contentLayout, coordinator,
          dial, dialBackground, knob, lockCircle, lockDescription, lockTitle, password,
          passwordConfirm, passwordConfirmTextInputLayout, passwordTextInputLayout, top);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message; it throws Resources.NotFoundException itself if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's @NonNull contract instead of returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
